/*
 * Maps a JSON response with action, erfolg, fehler and daten keys through Gson; here daten is a
 * single String.
 */
package de.hp.modeles.newsletter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Newsletter {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Starts null and stays null when the key is absent, unlike the empty-list default in
     * MainActivityRefresh.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
    /**
     * Because this is a String field, a JSON object or array under daten would make Gson throw
     * instead of filling it.
     */
    @SerializedName("daten")
    @Expose
    private String daten;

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

    public String getDaten() {
        return daten;
    }

    public void setDaten(String daten) {
        this.daten = daten;
    }

}
