/*
 * Holds one entry of the online_stat_list array, with the same keys as MyonlineStat except
 * gewonne_spiele and anzahl_der_runde, so those two values cannot be read from list entries. All
 * values are Strings and stay null when a key is missing.
 */
package de.hp.modeles.getonlinestat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineStatList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("id_user")
    @Expose
    private String idUser;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("anrede")
    @Expose
    private String anrede;
    /**
     * Answer counts are text; parse richtigAntworten, falscheAntworten and totalBeantwortet before
     * arithmetic, since "5" and "4" joined as Strings give "54", not 9.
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
    @SerializedName("nummer_des_spiels")
    @Expose
    private String nummerDesSpiels;
    @SerializedName("aufgegebene_spiele")
    @Expose
    private String aufgegebeneSpiele;
    /**
     * Parse before sorting the list by score: as text, "80" orders after "100".
     */
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * Kept as the raw updated_am text, with no date parsing.
     */
    @SerializedName("updated_am")
    @Expose
    private String updatedAm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAnrede() {
        return anrede;
    }

    public void setAnrede(String anrede) {
        this.anrede = anrede;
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

    public String getUpdatedAm() {
        return updatedAm;
    }

    public void setUpdatedAm(String updatedAm) {
        this.updatedAm = updatedAm;
    }

}
