package de.hp.modeles.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response whose "daten" object carries the "game_fragen_ids" string.
 */
public class Test {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * A missing or null "erfolg" stays false and reads as failure.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Empty list when "fehler" is absent, while "daten" stays null when absent.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<Object>();
    @SerializedName("daten")
    @Expose
    private Daten daten;

    /**
     *
     * @return
     * The action
     */
    public String getAction() {
        return action;
    }

    /**
     *
     * @param action
     * The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     *
     * @return
     * The erfolg
     */
    public boolean isErfolg() {
        return erfolg;
    }

    /**
     *
     * @param erfolg
     * The erfolg
     */
    public void setErfolg(boolean erfolg) {
        this.erfolg = erfolg;
    }

    /**
     *
     * @return
     * The fehler
     */
    public List<Object> getFehler() {
        return fehler;
    }

    /**
     *
     * @param fehler
     * The fehler
     */
    public void setFehler(List<Object> fehler) {
        this.fehler = fehler;
    }

    /**
     *
     * @return
     * The daten
     */
    public Daten getDaten() {
        return daten;
    }

    /**
     *
     * @param daten
     * The daten
     */
    public void setDaten(Daten daten) {
        this.daten = daten;
    }

}
