/*
 * Gson reads a reply into this object: an action name, a success flag, untyped errors, and
 * questions typed as the Daten class of this package rather than the one in the parent package.
 */
package de.hp.modeles.fragen.defined_fragen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDefinedFragen {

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
 * Gson learns the element type from this field's declared generic type; an absent key leaves this
 * empty list in place.
 */
@SerializedName("daten")
@Expose
private List<Daten> daten = new ArrayList<Daten>();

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
