/*
 * Holds the top-level single-stat response: action, the erfolg flag, a fehler list and the Daten
 * object from this package, each read by Gson from its JSON key.
 */
package de.hp.modeles.geteinzelstat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeteinzelStat {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Primitive, so a missing erfolg key reads as false rather than null.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
    /**
     * Null when the daten key is absent, so check it before calling getMyonlineStat.
     */
    @SerializedName("daten")
    @Expose
    private Daten daten;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isErfolg() {
        return erfolg;
    }

    public void setErfolg(boolean erfolg) {
        this.erfolg = erfolg;
    }

    public List<Object> getFehler() {
        return fehler;
    }

    public void setFehler(List<Object> fehler) {
        this.fehler = fehler;
    }

    public Daten getDaten() {
        return daten;
    }

    public void setDaten(Daten daten) {
        this.daten = daten;
    }

}
