/*
 * One entry of the gamesverlauf list in aufgeben.Daten, decoded by Gson from a JSON object whose
 * keys are given in each @SerializedName. Every field is a String with no default, so a missing
 * key leaves null and numbers must be parsed by the caller. The accessors only read and write
 * fields, without checks.
 */
package de.hp.modeles.aufgeben;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gamesverlauf {

    /**
     * username and gegneranrede use the same keys as in de.hp.modeles.FCM.Daten, so the same JSON
     * naming applies across both models.
     */
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("gegneranrede")
    @Expose
    private String gegneranrede;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Unlike FCM.Daten, which names the first side ersteller_id, this model uses spieler1_id, so
     * JSON meant for one class decoded into the other leaves these id and score fields null.
     */
    @SerializedName("spieler1_id")
    @Expose
    private String spieler1Id;
    @SerializedName("spieler2_id")
    @Expose
    private String spieler2Id;
    /**
     * Totals are strings; parse them before comparing, since as strings "10" sorts before "9"
     * while Integer.parseInt gives 10 and 9.
     */
    @SerializedName("spieler1_total_score")
    @Expose
    private String spieler1TotalScore;
    @SerializedName("spieler2_total_score")
    @Expose
    private String spieler2TotalScore;
    /**
     * am is kept as the raw string sent, with no date parsing here.
     */
    @SerializedName("am")
    @Expose
    private String am;
    /**
     * aufgeben is a String, not a boolean, so callers compare its text rather than test a flag;
     * its values are not checked here.
     */
    @SerializedName("aufgeben")
    @Expose
    private String aufgeben;
    @SerializedName("aufgegebene_spieler_id")
    @Expose
    private String aufgegebene_spieler_id;

    /**
     * 
     * @return
     *     The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 
     * @return
     *     The gegneranrede
     */
    public String getGegneranrede() {
        return gegneranrede;
    }

    /**
     * 
     * @param gegneranrede
     *     The gegneranrede
     */
    public void setGegneranrede(String gegneranrede) {
        this.gegneranrede = gegneranrede;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The spieler1Id
     */
    public String getSpieler1Id() {
        return spieler1Id;
    }

    /**
     * 
     * @param spieler1Id
     *     The spieler1_id
     */
    public void setSpieler1Id(String spieler1Id) {
        this.spieler1Id = spieler1Id;
    }

    /**
     * 
     * @return
     *     The spieler2Id
     */
    public String getSpieler2Id() {
        return spieler2Id;
    }

    /**
     * 
     * @param spieler2Id
     *     The spieler2_id
     */
    public void setSpieler2Id(String spieler2Id) {
        this.spieler2Id = spieler2Id;
    }

    /**
     * 
     * @return
     *     The spieler1TotalScore
     */
    public String getSpieler1TotalScore() {
        return spieler1TotalScore;
    }

    /**
     * 
     * @param spieler1TotalScore
     *     The spieler1_total_score
     */
    public void setSpieler1TotalScore(String spieler1TotalScore) {
        this.spieler1TotalScore = spieler1TotalScore;
    }

    /**
     * 
     * @return
     *     The spieler2TotalScore
     */
    public String getSpieler2TotalScore() {
        return spieler2TotalScore;
    }

    /**
     * 
     * @param spieler2TotalScore
     *     The spieler2_total_score
     */
    public void setSpieler2TotalScore(String spieler2TotalScore) {
        this.spieler2TotalScore = spieler2TotalScore;
    }

    /**
     * 
     * @return
     *     The am
     */
    public String getAm() {
        return am;
    }

    /**
     * 
     * @param am
     *     The am
     */
    public void setAm(String am) {
        this.am = am;
    }

    /**
     * 
     * @return
     *     The aufgeben
     */
    public String getAufgeben() {
        return aufgeben;
    }

    /**
     * 
     * @param aufgeben
     *     The aufgeben
     */
    public void setAufgeben(String aufgeben) {
        this.aufgeben = aufgeben;
    }

    /**
     * 
     * @return
     *     The aufgegebene_spieler_id
     */
    public String getAufgegebene_spieler_id() {
        return aufgegebene_spieler_id;
    }

    /**
     * 
     * @param aufgegebene_spieler_id
     *     The aufgegebene_spieler_id
     */
    public void setAufgegebene_spieler_id(String aufgegebene_spieler_id) {
        this.aufgegebene_spieler_id = aufgegebene_spieler_id;
    }

}
