/*
 * Holds one set of statistics read from JSON by Gson, with each key mapped to a String field and
 * reached through plain getters and setters. The counts and the score are text, so any sum or
 * ratio needs parsing first.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineSpielStatistik {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * richtigAntworten, falscheAntworten and totalBeantwortet are separate keys. Nothing here
     * checks that the first two add up to the third.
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
     * nummerDesSpiels and aufgegebeneSpiele are read as given, with no link to the answer counts
     * above.
     */
    @SerializedName("nummer_des_spiels")
    @Expose
    private String nummerDesSpiels;

    @SerializedName("aufgegebene_spiele")
    @Expose
    private String aufgegebeneSpiele;

    /**
     * Parsing this with Integer.parseInt for display or sorting throws NumberFormatException if
     * the JSON sends an empty or non-numeric value.
     */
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

    public String getAufgegebeneSpiele() {
        return aufgegebeneSpiele;
    }

    public void setAufgegebeneSpiele(String aufgegebeneSpiele) {
        this.aufgegebeneSpiele = aufgegebeneSpiele;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
