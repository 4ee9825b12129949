/*
 * Gson model of a reply with the same action, erfolg, fehler and daten keys as GetInvitationReply,
 * but here daten is a plain list of untyped objects rather than a typed block.
 */
package de.hp.modeles.anrede_wechseln;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnredeWechseln {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Primitive, so a missing erfolg key reads as false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Unlike GetInvitationReply, both lists start null, so callers must null-check getFehler and
     * getDaten when a key is absent.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
    /**
     * Elements are untyped; Gson fills them with its default types, such as strings, doubles,
     * booleans, lists or maps.
     */
    @SerializedName("daten")
    @Expose
    private List<Object> daten = null;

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
    public List<Object> getDaten() {
        return daten;
    }

    /**
     * 
     * @param daten
     *     The daten
     */
    public void setDaten(List<Object> daten) {
        this.daten = daten;
    }

}
