/*
 * Wraps a JSON response envelope read by Gson: an action string, an erfolg flag, a fehler list and
 * a daten payload.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainActivityRefresh {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * This is a primitive, so it reads false when the key is missing.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Starts as an empty list, so it stays empty rather than null when the JSON omits the key. An
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<>();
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
