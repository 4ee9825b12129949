/*
 * Holds one game entry of the history response: both player ids and total scores, the aufgeben and
 * aufgegebene_spieler_id keys, gegneranrede, username and am. All values are Strings as Gson reads
 * them and stay null when a key is missing. Scores must be parsed before adding or comparing,
 * because as text "9" sorts after "12".
 */
package de.hp.modeles.getalllverlaufspiele;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gamesverlauf {

    @SerializedName("id")
    @Expose
    private String id;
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
    @SerializedName("am")
    @Expose
    private String am;
    /**
     * Raw text of the aufgeben key; nothing here converts it to a boolean, so any check must
     * compare the text itself.
     */
    @SerializedName("aufgeben")
    @Expose
    private String aufgeben;
    /**
     * Read as text like the player ids, so comparing it with spieler1Id or spieler2Id is a String
     * comparison and fails if either side is null.
     */
    @SerializedName("aufgegebene_spieler_id")
    @Expose
    private String aufgegebeneSpielerId;
    @SerializedName("gegneranrede")
    @Expose
    private String gegneranrede;
    /**
     * Declared last although its accessors come first; Gson binds by field and SerializedName key,
     * so neither order affects reading.
     */
    @SerializedName("username")
    @Expose
    private String username;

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

    public String getAufgegebeneSpielerId() {
        return aufgegebeneSpielerId;
    }

    public void setAufgegebeneSpielerId(String aufgegebeneSpielerId) {
        this.aufgegebeneSpielerId = aufgegebeneSpielerId;
    }

}
