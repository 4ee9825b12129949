/*
 * Holds the response to a friend-adding request as Gson reads it: an action name, a success flag,
 * an error list and a data string, each bound to its JSON key by SerializedName and marked Expose
 * so a Gson that excludes unexposed fields still reads them.
 */
package de.hp.modeles.freundehinzufuegen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FreundeHinzufuegen {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Starts as an empty list, so when the fehler key is absent getFehler returns an empty list
     * rather than null.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = new ArrayList<>();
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
