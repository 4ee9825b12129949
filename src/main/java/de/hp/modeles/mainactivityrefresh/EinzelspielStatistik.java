/*
 * Holds one EinzelspielStatistik row that Gson reads from JSON, keeping each value as text under
 * its snake_case key, with getters and setters and no checks.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EinzelspielStatistik {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Nothing here keeps richtig plus falsche equal to total_beantwortet. To compare them, parse
     * each value first: "7" and "3" sum to 10, to be checked against a total of "10".
     */
    @SerializedName("richtig_antworten")
    @Expose
    private String richtigAntworten;

    @SerializedName("falsche_antworten")
    @Expose
    private String falscheAntworten;

    @SerializedName("total_beantwortet")
    @Expose
    private String totalBeantwortet;

    /**
     * The game number and score are Strings too, so sorting them as text puts "10" before "9", and
     * they must be parsed first to get numeric order.
     */
    @SerializedName("nummer_des_spiels")
    @Expose
    private String nummerDesSpiels;

    @SerializedName("score")
    @Expose
    private String score;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRichtigAntworten() {
        return richtigAntworten;
    }

    public void setRichtigAntworten(String richtigAntworten) {
        this.richtigAntworten = richtigAntworten;
    }

    public String getFalscheAntworten() {
        return falscheAntworten;
    }

    public void setFalscheAntworten(String falscheAntworten) {
        this.falscheAntworten = falscheAntworten;
    }

    public String getTotalBeantwortet() {
        return totalBeantwortet;
    }

    public void setTotalBeantwortet(String totalBeantwortet) {
        this.totalBeantwortet = totalBeantwortet;
    }

    public String getNummerDesSpiels() {
        return nummerDesSpiels;
    }

    public void setNummerDesSpiels(String nummerDesSpiels) {
        this.nummerDesSpiels = nummerDesSpiels;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }



}
