/*
 * Holds one user's statistics record as Gson reads it: ids, username and anrede, answer counts,
 * game counts, score and an updated_am value. Every field is a String, counts and score included,
 * so callers parse before arithmetic and must allow for null when a key is missing. It carries the
 * same keys as OnlineStatList plus gewonne_spiele and anzahl_der_runde.
 */
package de.hp.modeles.getonlinestat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyonlineStat {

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
     * Counts arrive as text: richtig_antworten "7" and falsche_antworten "3" must be parsed to sum
     * to 10, since joining the Strings gives "73".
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
    /**
     * The fields gewonne_spiele and anzahl_der_runde are named differently from getGewonneSpiele
     * and getAnzahlDerRunde; Gson binds by the SerializedName key, so renaming the field alone
     * leaves the JSON mapping unchanged.
     */
    @SerializedName("gewonne_spiele")
    @Expose
    private String gewonne_spiele;
    @SerializedName("anzahl_der_runde")
    @Expose
    private String anzahl_der_runde;
    @SerializedName("aufgegebene_spiele")
    @Expose
    private String aufgegebeneSpiele;
    /**
     * Score as text; "100" compares below "99" as a String, so parse it before ranking.
     */
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * Raw updated_am text; nothing here parses it as a date.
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

    public String getGewonneSpiele() {
        return gewonne_spiele;
    }

    public void setGewonneSpiele(String gewonne_spiele) {
        this.gewonne_spiele = gewonne_spiele;
    }

    public String getAnzahlDerRunde() {
        return anzahl_der_runde;
    }

    public void setAnzahlDerRunde(String anzahl_der_runde) {
        this.anzahl_der_runde = anzahl_der_runde;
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
