/*
 * Holds the inner data block of a newsletter-check JSON reply as three strings. Gson fills each
 * field from the JSON key given in its SerializedName, and Expose marks it for Gson setups that
 * exclude unannotated fields. The getters and setters only read and write the fields, with no
 * checks or conversion.
 */
package de.hp.modeles.newsletter_check;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daten {

    /**
     * Any value under spiel_gefunden_oder_nicht arrives as text, and the field stays null when the
     * key is missing.
     */
    @SerializedName("spiel_gefunden_oder_nicht")
    @Expose
    private String spielGefundenOderNicht;
    @SerializedName("existierte_email_adresse")
    @Expose
    private String existierteEmailAdresse;

    /**
     * Filled from verified_oder_nichts, with the same string-or-null behaviour as the two fields
     * above.
     */
    @SerializedName("verified_oder_nichts")
    @Expose
    private String verifiedOderNichts;

    /**
     *
     * @return
     * The spielGefundenOderNicht
     */
    public String getSpielGefundenOderNicht() {
        return spielGefundenOderNicht;
    }

    /**
     *
     * @param spielGefundenOderNicht
     * The spiel_gefunden_oder_nicht
     */
    public void setSpielGefundenOderNicht(String spielGefundenOderNicht) {
        this.spielGefundenOderNicht = spielGefundenOderNicht;
    }

    /**
     *
     * @return
     * The existierteEmailAdresse
     */
    public String getExistierteEmailAdresse() {
        return existierteEmailAdresse;
    }

    /**
     *
     * @param existierteEmailAdresse
     * The existierte_email_adresse
     */
    public void setExistierteEmailAdresse(String existierteEmailAdresse) {
        this.existierteEmailAdresse = existierteEmailAdresse;
    }

    public String getVerifiedOderNichts() {
        return verifiedOderNichts;
    }

    public void setVerifiedOderNichts(String verifiedOderNichts) {
        this.verifiedOderNichts = verifiedOderNichts;
    }
}
