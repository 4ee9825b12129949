/*
 * Holds the data block of a game message decoded by Gson: each field is filled from the JSON key
 * in its @SerializedName, and GetInvitationReply carries one instance as its daten. Every value,
 * including ids, scores, round and times, is kept as a String, so callers parse numbers
 * themselves. Getters and setters only read and write the fields, with no checks or conversion.
 */
package de.hp.modeles.FCM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daten {

/**
 * A key absent from the JSON leaves its field null, since no defaults are set here, so callers
 * should check before use.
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
 * erstellerId and spieler2Id sit beside the matching ersteller_ and spieler2_ score keys below;
 * the class itself links none of them.
 */
@SerializedName("ersteller_id")
@Expose
private String erstellerId;
@SerializedName("spieler2_id")
@Expose
private String spieler2Id;
@SerializedName("spiel_status")
@Expose
private String spielStatus;
@SerializedName("game_type")
@Expose
private String gameType;
@SerializedName("spielt")
@Expose
private String spielt;
/**
 * Both id collections arrive as one String each, not a JSON array, so any splitting into single
 * ids happens outside this class; if the server sent an array here, Gson would fail to map it to a
 * String.
 */
@SerializedName("game_themen_ids")
@Expose
private String gameThemenIds;
@SerializedName("game_fragen_ids")
@Expose
private String gameFragenIds;
/**
 * Start and end times stay raw strings; no date parsing or time zone handling is done here.
 */
@SerializedName("game_startzeit")
@Expose
private String gameStartzeit;
@SerializedName("game_endzeit")
@Expose
private String gameEndzeit;
@SerializedName("aktuelle_runde")
@Expose
private String aktuelleRunde;
/**
 * Scores are strings too, so parse them before adding or comparing: Integer.parseInt("10") and
 * Integer.parseInt("9") give 10 and 9, while as strings "10" sorts before "9".
 */
@SerializedName("ersteller_akt_score")
@Expose
private String erstellerAktScore;
@SerializedName("spieler2_akt_score")
@Expose
private String spieler2AktScore;
@SerializedName("ersteller_total_score")
@Expose
private String erstellerTotalScore;
@SerializedName("spieler2_total_score")
@Expose
private String spieler2TotalScore;
@SerializedName("teil")
@Expose
private String teil;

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

public String getErstellerId() {
return erstellerId;
}

public void setErstellerId(String erstellerId) {
this.erstellerId = erstellerId;
}

public String getSpieler2Id() {
return spieler2Id;
}

public void setSpieler2Id(String spieler2Id) {
this.spieler2Id = spieler2Id;
}

public String getSpielStatus() {
return spielStatus;
}

public void setSpielStatus(String spielStatus) {
this.spielStatus = spielStatus;
}

public String getGameType() {
return gameType;
}

public void setGameType(String gameType) {
this.gameType = gameType;
}

public String getSpielt() {
return spielt;
}

public void setSpielt(String spielt) {
this.spielt = spielt;
}

public String getGameThemenIds() {
return gameThemenIds;
}

public void setGameThemenIds(String gameThemenIds) {
this.gameThemenIds = gameThemenIds;
}

public String getGameFragenIds() {
return gameFragenIds;
}

public void setGameFragenIds(String gameFragenIds) {
this.gameFragenIds = gameFragenIds;
}

public String getGameStartzeit() {
return gameStartzeit;
}

public void setGameStartzeit(String gameStartzeit) {
this.gameStartzeit = gameStartzeit;
}

public String getGameEndzeit() {
return gameEndzeit;
}

public void setGameEndzeit(String gameEndzeit) {
this.gameEndzeit = gameEndzeit;
}

public String getAktuelleRunde() {
return aktuelleRunde;
}

public void setAktuelleRunde(String aktuelleRunde) {
this.aktuelleRunde = aktuelleRunde;
}

public String getErstellerAktScore() {
return erstellerAktScore;
}

public void setErstellerAktScore(String erstellerAktScore) {
this.erstellerAktScore = erstellerAktScore;
}

public String getSpieler2AktScore() {
return spieler2AktScore;
}

public void setSpieler2AktScore(String spieler2AktScore) {
this.spieler2AktScore = spieler2AktScore;
}

public String getErstellerTotalScore() {
return erstellerTotalScore;
}

public void setErstellerTotalScore(String erstellerTotalScore) {
this.erstellerTotalScore = erstellerTotalScore;
}

public String getSpieler2TotalScore() {
return spieler2TotalScore;
}

public void setSpieler2TotalScore(String spieler2TotalScore) {
this.spieler2TotalScore = spieler2TotalScore;
}

public String getTeil() {
return teil;
}

public void setTeil(String teil) {
this.teil = teil;
}

}
