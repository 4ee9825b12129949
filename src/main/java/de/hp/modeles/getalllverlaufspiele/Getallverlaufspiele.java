/*
 * Holds the top-level game-history response: Gson reads action, the erfolg flag, a fehler list and
 * a Daten object that carries the game list and the per-round result list.
 */
package de.hp.modeles.getalllverlaufspiele;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Getallverlaufspiele {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * A primitive boolean, so a response without the erfolg key reads as false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Null when the key is absent, as is daten.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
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
