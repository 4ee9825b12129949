/*
 * Gson maps one JSON reply onto these fields: an action name, a success flag, an error list and a
 * payload held as a single string.
 */
package de.hp.modeles.benachrichtigungen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Benachrichtigungen {

@SerializedName("action")
@Expose
private String action;

/**
 * Read as a plain string, so a JSON object or array under this key fails to parse into it.
 */
@SerializedName("daten")
@Expose
private String daten;

@SerializedName("erfolg")
@Expose
private boolean erfolg;

/**
 * Stays null when the key is absent, so check it before iterating.
 */
@SerializedName("fehler")
@Expose
private List<Object> fehler = null;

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
