package de.hp.modeles.aufgeben;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of ergebnisverlauf. It holds three answer slots per player, sp1_ant1 to sp1_ant3 for
 * spieler1 and sp2_ant1 to sp2_ant3 for spieler2, together with spiel_id and runde.
 */
public class Ergebnisverlauf {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("spiel_id")
    @Expose
    private String spielId;
    @SerializedName("spieler1_id")
    @Expose
    private String spieler1Id;
    /**
     * The answer slots are fixed at three per player. A fourth answer would need new fields here
     * with matching JSON keys.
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
    @SerializedName("spieler2_id")
    @Expose
    private String spieler2Id;
    /**
     * The sp2 answers belong to spieler2_id above, just as the sp1 answers belong to spieler1_id.
     */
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
     * runde is a String. As text "10" sorts before "2", so parse it before ordering entries by
     * round.
     */
    @SerializedName("runde")
    @Expose
    private String runde;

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
     *     The spielId
     */
    public String getSpielId() {
        return spielId;
    }

    /**
     * 
     * @param spielId
     *     The spiel_id
     */
    public void setSpielId(String spielId) {
        this.spielId = spielId;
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
     *     The sp1Ant1
     */
    public String getSp1Ant1() {
        return sp1Ant1;
    }

    /**
     * 
     * @param sp1Ant1
     *     The sp1_ant1
     */
    public void setSp1Ant1(String sp1Ant1) {
        this.sp1Ant1 = sp1Ant1;
    }

    /**
     * 
     * @return
     *     The sp1Ant2
     */
    public String getSp1Ant2() {
        return sp1Ant2;
    }

    /**
     * 
     * @param sp1Ant2
     *     The sp1_ant2
     */
    public void setSp1Ant2(String sp1Ant2) {
        this.sp1Ant2 = sp1Ant2;
    }

    /**
     * 
     * @return
     *     The sp1Ant3
     */
    public String getSp1Ant3() {
        return sp1Ant3;
    }

    /**
     * 
     * @param sp1Ant3
     *     The sp1_ant3
     */
    public void setSp1Ant3(String sp1Ant3) {
        this.sp1Ant3 = sp1Ant3;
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
     *     The sp2Ant1
     */
    public String getSp2Ant1() {
        return sp2Ant1;
    }

    /**
     * 
     * @param sp2Ant1
     *     The sp2_ant1
     */
    public void setSp2Ant1(String sp2Ant1) {
        this.sp2Ant1 = sp2Ant1;
    }

    /**
     * 
     * @return
     *     The sp2Ant2
     */
    public String getSp2Ant2() {
        return sp2Ant2;
    }

    /**
     * 
     * @param sp2Ant2
     *     The sp2_ant2
     */
    public void setSp2Ant2(String sp2Ant2) {
        this.sp2Ant2 = sp2Ant2;
    }

    /**
     * 
     * @return
     *     The sp2Ant3
     */
    public String getSp2Ant3() {
        return sp2Ant3;
    }

    /**
     * 
     * @param sp2Ant3
     *     The sp2_ant3
     */
    public void setSp2Ant3(String sp2Ant3) {
        this.sp2Ant3 = sp2Ant3;
    }

    /**
     * 
     * @return
     *     The runde
     */
    public String getRunde() {
        return runde;
    }

    /**
     * 
     * @param runde
     *     The runde
     */
    public void setRunde(String runde) {
        this.runde = runde;
    }

}
