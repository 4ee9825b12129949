/*
 * Models the whole newsletter-check reply: an action name, a success flag, an error list and a
 * nested Daten object. Gson binds each JSON key to its field through SerializedName, and the
 * accessors pass values through unchanged.
 */
package de.hp.modeles.newsletter_check;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsletterCheck {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * A primitive boolean, so a reply without erfolg reads as false rather than null.
     */
    @SerializedName("erfolg")
    @Expose
    private boolean erfolg;
    /**
     * Starts as null, so a reply without fehler leaves getFehler returning null. Entries are
     * untyped, so Gson produces generic maps, lists, strings or doubles that callers must cast.
     */
    @SerializedName("fehler")
    @Expose
    private List<Object> fehler = null;
    /**
     * Resolves to the Daten class in this same package, and stays null when the reply has no daten
     * key.
     */
    @SerializedName("daten")
    @Expose
    private Daten daten;

    /**
     * 
     * @return
     *     The action
     */
    public String getAction() {
        return action;
    }

    /**
     * 
     * @param action
     *     The action
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 
     * @return
     *     The erfolg
     */
    public boolean isErfolg() {
        return erfolg;
    }

    /**
     * 
     * @param erfolg
     *     The erfolg
     */
    public void setErfolg(boolean erfolg) {
        this.erfolg = erfolg;
    }

    /**
     * 
     * @return
     *     The fehler
     */
    public List<Object> getFehler() {
        return fehler;
    }

    /**
     * 
     * @param fehler
     *     The fehler
     */
    public void setFehler(List<Object> fehler) {
        this.fehler = fehler;
    }

    /**
     * 
     * @return
     *     The daten
     */
    public Daten getDaten() {
        return daten;
    }

    /**
     * 
     * @param daten
     *     The daten
     */
    public void setDaten(Daten daten) {
        this.daten = daten;
    }

}
