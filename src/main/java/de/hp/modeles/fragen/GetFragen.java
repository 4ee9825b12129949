/*
 * Gson reads a question-list reply into this object: an action name, a success flag, untyped
 * errors, and questions parsed as the Daten class of this same package.
 */
package de.hp.modeles.fragen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFragen {

@SerializedName("action")
@Expose
private String action;

@SerializedName("erfolg")
@Expose
private boolean erfolg;

@SerializedName("fehler")
@Expose
private List<Object> fehler = new ArrayList<>();

/**
 * Starts empty, so an absent key gives an empty list; the getter hands out this list itself, so
 * changes to it change this object.
 */
@SerializedName("daten")
@Expose
private List<Daten> daten = new ArrayList<>();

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

public List<Daten> getDaten() {
return daten;
}

public void setDaten(List<Daten> daten) {
this.daten = daten;
}

}
