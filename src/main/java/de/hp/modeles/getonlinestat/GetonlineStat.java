/*
 * Holds the top-level online-stat response, shaped like the single-stat response: action, erfolg,
 * a fehler list and a Daten object from this package.
 */
package de.hp.modeles.getonlinestat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetonlineStat {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Primitive, so a missing erfolg key leaves this false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
    /**
     * Null when the key is absent; check before reading its records.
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
