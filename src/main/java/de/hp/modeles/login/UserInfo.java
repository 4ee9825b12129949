/*
 * Gson model of the user's account as the login reply sends it: identity, contact and personal
 * fields, all kept as Strings exactly as the server sends them. It has only getters, so nothing
 * here changes or checks a value.
 */
package de.hp.modeles.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Holds the server's passwort_hash value as given; nothing in this class computes or compares
     * it.
     */
    @SerializedName("passwort_hash")
    @Expose
    private String passwortHash;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("anrede")
    @Expose
    private String anrede;
    @SerializedName("vorname")
    @Expose
    private String vorname;
    @SerializedName("nachname")
    @Expose
    private String nachname;
    /**
     * The birthday stays the server's text; no date parsing happens in this class.
     */
    @SerializedName("geburtstag")
    @Expose
    private String geburtstag;
    @SerializedName("land")
    @Expose
    private String land;
    @SerializedName("telefon")
    @Expose
    private String telefon;
    /**
     * A String, not a boolean, so whatever the server sends for ist_schueler is kept as text and
     * must be compared by the caller.
     */
    @SerializedName("ist_schueler")
    @Expose
    private String istSchueler;
    @SerializedName("last_action")
    @Expose
    private String lastAction;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPasswortHash() {
        return passwortHash;
    }

    public String getEmail() {
        return email;
    }

    public String getAnrede() {
        return anrede;
    }

    public String getVorname() {
        return vorname;
    }

    public String getNachname() {
        return nachname;
    }

    public String getGeburtstag() {
        return geburtstag;
    }

    public String getLand() {
        return land;
    }

    public String getTelefon() {
        return telefon;
    }

    public String getIstSchueler() {
        return istSchueler;
    }

    public String getLastAction() {
        return lastAction;
    }

}
