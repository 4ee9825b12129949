/*
 * Wraps a server answer as action, erfolg, fehler and a Daten payload, each filled by Gson from
 * the key named in @SerializedName. Nothing here ties daten to erfolg, so a caller must check
 * both.
 */
package de.hp.modeles.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetUserInfo {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Because this is a primitive, a missing "erfolg" key leaves it false rather than null.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<Object>();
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
