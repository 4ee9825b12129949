/*
 * Holds the same action, erfolg and fehler envelope as GetUserInfo, but takes daten as a raw list
 * instead of a typed object, with Gson filling each field from its key.
 */
package de.hp.modeles.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginAuthentification {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<Object>();
    /**
     * The elements are untyped, so Gson builds maps, lists, Strings and Doubles, and a number 5
     * inside comes back as 5.0.
     */
    @SerializedName("daten")
    @Expose
    private List<Object> daten = new ArrayList<Object>();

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

    public List<Object> getDaten() {
        return daten;
    }

    public void setDaten(List<Object> daten) {
        this.daten = daten;
    }

}
