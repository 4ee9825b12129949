/*
 * Models a signup reply: an action, a success flag, a Fehler object for errors and a list of
 * integers as data. Gson fills fields by their serialized names. The integer list starts empty, so
 * it is non-null when daten is missing.
 */
package de.hp.modeles.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateUser {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Unlike the list-typed error fields in the other reply models, errors here bind to the Fehler
     * class. The JSON under fehler therefore has to fit that class.
     */
    @SerializedName("fehler")
    @Expose
    private Fehler fehler;
    /**
     * Each element must be a JSON number that Gson can read as an Integer.
     */
    @SerializedName("daten")
    @Expose
    private List<Integer> daten = new ArrayList<Integer>();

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
    public Fehler getFehler() {
        return fehler;
    }

    /**
     *
     * @param fehler
     * The fehler
     */
    public void setFehler(Fehler fehler) {
        this.fehler = fehler;
    }

    /**
     *
     * @return
     * The daten
     */
    public List<Integer> getDaten() {
        return daten;
    }

    /**
     *
     * @param daten
     * The daten
     */
    public void setDaten(List<Integer> daten) {
        this.daten = daten;
    }

}
