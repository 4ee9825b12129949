/*
 * Maps one JSON record to String properties through Gson, with plain getters and setters and no
 * logic of its own. It pairs two players through spieler1 and spieler2 ids and total scores, and
 * adds the am, aufgeben and aufgegebene_spieler_id keys.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gamesverlauf {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * spieler1Id pairs with spieler1TotalScore, and spieler2Id pairs with spieler2TotalScore. To
     * read the score for a given player, match the id first.
     */
    @SerializedName("spieler1_id")
    @Expose
    private String spieler1Id;
    @SerializedName("spieler2_id")
    @Expose
    private String spieler2Id;
    @SerializedName("spieler1_total_score")
    @Expose
    private String spieler1TotalScore;
    @SerializedName("spieler2_total_score")
    @Expose
    private String spieler2TotalScore;
    /**
     * Kept as raw text, in whatever format the JSON sends.
     */
    @SerializedName("am")
    @Expose
    private String am;


    /**
     * aufgeben and the id below are independent String fields, and the class does not tie one to
     * the other. Callers must check both.
     */
    @SerializedName("aufgeben")
    @Expose
    private String aufgeben;

    /**
     * Unlike the other fields, the Java name keeps the JSON key's underscores, so its accessors
     * are getAufgegebene_spieler_id and setAufgegebene_spieler_id.
     */
    @SerializedName("aufgegebene_spieler_id")
    @Expose
    private String aufgegebene_spieler_id;

    @SerializedName("gegneranrede")
    @Expose
    private String gegneranrede;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGegneranrede() {
        return gegneranrede;
    }

    public void setGegneranrede(String gegneranrede) {
        this.gegneranrede = gegneranrede;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpieler1Id() {
        return spieler1Id;
    }

    public void setSpieler1Id(String spieler1Id) {
        this.spieler1Id = spieler1Id;
    }

    public String getSpieler2Id() {
        return spieler2Id;
    }

    public void setSpieler2Id(String spieler2Id) {
        this.spieler2Id = spieler2Id;
    }

    public String getSpieler1TotalScore() {
        return spieler1TotalScore;
    }

    public void setSpieler1TotalScore(String spieler1TotalScore) {
        this.spieler1TotalScore = spieler1TotalScore;
    }

    public String getSpieler2TotalScore() {
        return spieler2TotalScore;
    }

    public void setSpieler2TotalScore(String spieler2TotalScore) {
        this.spieler2TotalScore = spieler2TotalScore;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getAufgeben() {
        return aufgeben;
    }

    public void setAufgeben(String aufgeben) {
        this.aufgeben = aufgeben;
    }

    public String getAufgegebene_spieler_id() {
        return aufgegebene_spieler_id;
    }

    public void setAufgegebene_spieler_id(String aufgegebene_spieler_id) {
        this.aufgegebene_spieler_id = aufgegebene_spieler_id;
    }

}
