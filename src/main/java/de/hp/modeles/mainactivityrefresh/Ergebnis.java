/*
 * MainActivity.speichern reads each round result from the refresh reply and, depending on whether
 * spieler1_id is the stored user's id, saves the sp1 or the sp2 answers as the user's own and the
 * others as the opponent's. Unlike the other models in this package it has setters, so code can
 * also build or change a result after parsing.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One round result with three answer fields per player plus the round, all as Strings. Absent keys
 * leave fields null, since nothing is defaulted.
 */
public class Ergebnis {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The game the result belongs to; speichern stores it with runde alongside each answer triple.
     */
    @SerializedName("spiel_id")
    @Expose
    private String spielId;
    /**
     * Must not be null for speichern, which calls equals on it to decide which side the user
     * played.
     */
    @SerializedName("spieler1_id")
    @Expose
    private String spieler1Id;
    /**
     * The digit in each key is part of the server name, so sp1_ant1 to sp1_ant3 cannot be renamed
     * unless the JSON changes too.
     */
    @SerializedName("sp1_ant1")
    @Expose
    private String sp1Ant1;
    @SerializedName("sp1_ant2")
    @Expose
    private String sp1Ant2;
    @SerializedName("sp1_ant3")
    @Expose
    private String sp1Ant3;
    /**
     * The other player; together with spieler1_id it decides which answer triple belongs to whom.
     */
    @SerializedName("spieler2_id")
    @Expose
    private String spieler2Id;
    @SerializedName("sp2_ant1")
    @Expose
    private String sp2Ant1;
    @SerializedName("sp2_ant2")
    @Expose
    private String sp2Ant2;
    @SerializedName("sp2_ant3")
    @Expose
    private String sp2Ant3;
    /**
     * Text, so "10" sorts before "2" unless parsed.
     */
    @SerializedName("runde")
    @Expose
    private String runde;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpielId() {
        return spielId;
    }

    public void setSpielId(String spielId) {
        this.spielId = spielId;
    }

    public String getSpieler1Id() {
        return spieler1Id;
    }

    public void setSpieler1Id(String spieler1Id) {
        this.spieler1Id = spieler1Id;
    }

    public String getSp1Ant1() {
        return sp1Ant1;
    }

    public void setSp1Ant1(String sp1Ant1) {
        this.sp1Ant1 = sp1Ant1;
    }

    public String getSp1Ant2() {
        return sp1Ant2;
    }

    public void setSp1Ant2(String sp1Ant2) {
        this.sp1Ant2 = sp1Ant2;
    }

    public String getSp1Ant3() {
        return sp1Ant3;
    }

    public void setSp1Ant3(String sp1Ant3) {
        this.sp1Ant3 = sp1Ant3;
    }

    public String getSpieler2Id() {
        return spieler2Id;
    }

    public void setSpieler2Id(String spieler2Id) {
        this.spieler2Id = spieler2Id;
    }

    public String getSp2Ant1() {
        return sp2Ant1;
    }

    public void setSp2Ant1(String sp2Ant1) {
        this.sp2Ant1 = sp2Ant1;
    }

    public String getSp2Ant2() {
        return sp2Ant2;
    }

    public void setSp2Ant2(String sp2Ant2) {
        this.sp2Ant2 = sp2Ant2;
    }

    public String getSp2Ant3() {
        return sp2Ant3;
    }

    public void setSp2Ant3(String sp2Ant3) {
        this.sp2Ant3 = sp2Ant3;
    }

    public String getRunde() {
        return runde;
    }

    /**
     * Stores the text as given; nothing checks that it is a number.
     */
    public void setRunde(String runde) {
        this.runde = runde;
    }

}
