/*
 * Models a statistics reply with an action, a success flag and untyped error and data lists. Both
 * lists start as null, so when the JSON lacks fehler or daten the getters return null and callers
 * need a null check. Entries arrive as Gson's generic map, list, string or double types.
 */
package de.hp.modeles.statistikenresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatistikenResponse {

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
    private List<Object> fehler = null;
    /**
     * Kept as List<Object>, so each entry is a generic Gson structure that callers must read by
     * key after casting.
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
