/*
 * Holds the response to an opponent-blocking request as Gson reads it, with the same action,
 * erfolg, fehler and daten keys as the other responses here.
 */
package de.hp.modeles.gegnerzublockieren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gegnerzublockieren {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Unlike the other responses here, fehler is read as a single String rather than a list.
     */
    @SerializedName("fehler")
    @Expose
    private String fehler;
    /**
     * Stays null when the daten key is absent, so callers must check before iterating.
     */
    @SerializedName("daten")
    @Expose
    private List<Daten> daten = null;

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

    public String getFehler() {
        return fehler;
    }

    public void setFehler(String fehler) {
        this.fehler = fehler;
    }

    public List<Daten> getDaten() {
        return daten;
    }

    public void setDaten(List<Daten> daten) {
        this.daten = daten;
    }

}
