package de.hp.modeles.aufgeben;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply model whose daten is the aufgeben Daten with game and result histories. That Daten is a
 * different class from the FCM Daten of the same name.
 */
public class Aufgeben {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * erfolg is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * fehler starts null and stays null when the reply omits it.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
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
