/*
 * Maps a JSON response with action, erfolg, fehler and daten keys through Gson, with daten as an
 * untyped list.
 */
package de.hp.modeles.nachderrunde;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NachderRunde {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Both lists start null and stay null when the JSON omits their keys, so callers need a null
     * check before iterating.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
    /**
     * As a List<Object>, this is filled by Gson with its generic forms: maps for JSON objects,
     * Double for numbers and String for text.
     */
    @SerializedName("daten")
    @Expose
    private List<Object> daten = null;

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
