/*
 * Gson fills these fields from one JSON reply: the action name, a success flag, and lists of
 * errors and data.
 */
package de.hp.modeles.einladungsenden;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EinladungSenden {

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
 * Entries keep Gson's generic types, such as maps for JSON objects and Double for numbers; an
 * absent key leaves this empty list in place.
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
