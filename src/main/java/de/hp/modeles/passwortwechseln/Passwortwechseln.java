/*
 * Models a password-change reply with an action, a success flag and untyped error and data lists.
 * Both lists start empty, so a reply that lacks those keys still yields non-null lists. An
 * explicit JSON null under either key replaces the list with null.
 */
package de.hp.modeles.passwortwechseln;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Passwortwechseln {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Primitive, so a missing erfolg key reads as false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<Object>();
    /**
     * Entries come back as Gson's generic types, such as maps for objects and doubles for numbers,
     * so callers must cast each one.
     */
    @SerializedName("daten")
    @Expose
    private List<Object> daten = new ArrayList<Object>();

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
        // Stores the given reference as is, so passing null makes getDaten return null.
        this.daten = daten;
    }

}
