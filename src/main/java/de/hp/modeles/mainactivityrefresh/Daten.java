/*
 * Collects the payload Gson reads from one JSON object: userInfo, the freunde, blockierte spieler,
 * games, alert and ergebnis lists, the verlauf and statistik lists, and two text values. The
 * fields split by their defaults. The first group of lists starts as empty ArrayLists, so a
 * missing key still yields an empty list, while the verlauf and statistik lists start as null and
 * stay null when their key is absent. An explicit JSON null replaces either default with null.
 * Setters store the given list itself, and getters return that same reference.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Daten {

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;
    @SerializedName("Freunde")
    @Expose
    private List<Freunde> freunde = new ArrayList<Freunde>();
    @SerializedName("blockierte_spieler")
    @Expose
    private List<BlockierteSpieler> blockierteSpieler = new ArrayList<BlockierteSpieler>();
    /**
     * A second blocked-spieler list under its own key, typed separately from blockierteSpieler,
     * and the two are never merged here.
     */
    @SerializedName("blockiertespieler2")
    @Expose
    private List<Blockiertespieler2> blockiertespieler2 = new ArrayList<Blockiertespieler2>();
    @SerializedName("Games")
    @Expose
    private List<Game> games = new ArrayList<Game>();
    @SerializedName("alert")
    @Expose
    private List<Alert> alert = new ArrayList<Alert>();
    @SerializedName("ergebnis")
    @Expose
    private List<Ergebnis> ergebnis = new ArrayList<Ergebnis>();
    @SerializedName("baustelle")
    @Expose
    private String baustelle;

    private String playstore_bewertung;

    /**
     * Unlike the lists above, a missing key leaves this null, so callers must check it before
     * iterating.
     */
    @SerializedName("gamesverlauf")
    @Expose
    private List<Gamesverlauf> gamesverlauf = null;

    @SerializedName("ergebnisverlauf")
    @Expose
    private List<Ergebnisverlauf> ergebnisverlauf = null;

    @SerializedName("einzelspiel_statistik")
    @Expose
    private List<EinzelspielStatistik> einzelspielStatistik = null;

    @SerializedName("online_statistik")
    @Expose
    private List<OnlineSpielStatistik> onlineStatistik = null;


    public String getBaustelle() {
        return baustelle;
    }

    public void setBaustelle(String baustelle) {
        this.baustelle = baustelle;
    }


    public String getPlaystore_bewertung() {
        return playstore_bewertung;
    }

    public void setPlaystore_bewertung(String playstore_bewertung) {
        this.playstore_bewertung = playstore_bewertung;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<Freunde> getFreunde() {
        return freunde;
    }

    public void setFreunde(List<Freunde> freunde) {
        this.freunde = freunde;
    }

    public List<Game> getGames() {
        return games;
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    public List<Alert> getAlert() {
        return alert;
    }

    public void setAlert(List<Alert> alert) {
        this.alert = alert;
    }

    public List<Ergebnis> getErgebnis() {
        return ergebnis;
    }

    public void setErgebnis(List<Ergebnis> ergebnis) {
        this.ergebnis = ergebnis;
    }

    public List<BlockierteSpieler> getBlockierteSpieler() {
        return blockierteSpieler;
    }

    public void setBlockierteSpieler(List<BlockierteSpieler> blockierteSpieler) {
        this.blockierteSpieler = blockierteSpieler;
    }

    public List<Blockiertespieler2> getBlockiertespieler2() {
        return blockiertespieler2;
    }

    public void setBlockiertespieler2(List<Blockiertespieler2> blockiertespieler2) {
        this.blockiertespieler2 = blockiertespieler2;
    }


    public List<Gamesverlauf> getGamesverlauf() {
        return gamesverlauf;
    }

    public void setGamesverlauf(List<Gamesverlauf> gamesverlauf) {
        this.gamesverlauf = gamesverlauf;
    }

    public List<Ergebnisverlauf> getErgebnisverlauf() {
        return ergebnisverlauf;
    }

    public void setErgebnisverlauf(List<Ergebnisverlauf> ergebnisverlauf) {
        this.ergebnisverlauf = ergebnisverlauf;
    }

    public List<EinzelspielStatistik> getEinzelspielStatistik() {
        return einzelspielStatistik;
    }

    public void setEinzelspielStatistik(List<EinzelspielStatistik> einzelspielStatistik) {
        this.einzelspielStatistik = einzelspielStatistik;
    }

    /**
     * The getter and setter names differ from the field, but binding uses the "online_statistik"
     * key and not these names.
     */
    public List<OnlineSpielStatistik>  getOnlinespielStatistik() {
        return onlineStatistik;
    }

    public void setOnlinespielStatistik(List<OnlineSpielStatistik> onlineStatistik) {
        this.onlineStatistik = onlineStatistik;
    }

}
