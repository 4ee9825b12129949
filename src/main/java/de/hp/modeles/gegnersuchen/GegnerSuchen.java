/*
 * Gson model of a server reply with an action name, a success flag, an error text and a list of
 * Daten entries. It has only getters, so Gson fills the fields by reflection.
 */
package de.hp.modeles.gegnersuchen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GegnerSuchen {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * A primitive, so a reply without the erfolg key reads as false.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    @SerializedName("fehler")
    @Expose
    private String fehler;
    /**
     * Starts as an empty list, so a reply without the daten key leaves it empty rather than null.
     */
    @SerializedName("daten")
    @Expose
    private List<Daten> daten = new ArrayList<Daten>();

    public String getAction() {
        return action;
    }

    public boolean isErfolg() {
        return erfolg;
    }

    public String getFehler() {
        return fehler;
    }

    public List<Daten> getDaten() {
        return daten;
    }

}
