/*
 * Top-level Gson model of an invitation reply, holding an action name, an erfolg flag, a fehler
 * list and one de.hp.modeles.FCM.Daten block with the game fields.
 */
package de.hp.modeles.FCM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetInvitationReply {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * A primitive boolean, so a reply without the erfolg key reads as false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Starts as an empty list, so when the fehler key is missing getFehler returns that empty
     * list, not null; setFehler can still store null.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<Object>();
    /**
     * Stays null when the reply has no daten key.
     */
    @SerializedName("daten")
    @Expose
    private Daten daten;

    /**
     * 
     * @return
     *     The action
     */
    public String getAction() {
        return action;
    }

    /**
     * 
     * @param action
     *     The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 
     * @return
     *     The erfolg
     */
    public boolean isErfolg() {
        return erfolg;
    }

    /**
     * 
     * @param erfolg
     *     The erfolg
     */
    public void setErfolg(boolean erfolg) {
        this.erfolg = erfolg;
    }

    /**
     * 
     * @return
     *     The fehler
     */
    public List<Object> getFehler() {
        return fehler;
    }

    /**
     * 
     * @param fehler
     *     The fehler
     */
    public void setFehler(List<Object> fehler) {
        this.fehler = fehler;
    }

    /**
     * 
     * @return
     *     The daten
     */
    public Daten getDaten() {
        return daten;
    }

    /**
     * 
     * @param daten
     *     The daten
     */
    public void setDaten(Daten daten) {
        this.daten = daten;
    }

}
