/*
 * Binds one alert entry from JSON through Gson, field for field, using the same five keys as the
 * login package's Alert but as a separate type, so a change to one leaves the other untouched.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alert {

    /**
     * Each field stays null if its key is missing, since the class declares no constructor and
     * sets no defaults.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("spieler_id")
    @Expose
    private String spielerId;
    @SerializedName("gegner_id")
    @Expose
    private String gegnerId;
    @SerializedName("gegner_name")
    @Expose
    private String gegnerName;
    @SerializedName("akzeptiert")
    @Expose
    private String akzeptiert;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpielerId() {
        return spielerId;
    }

    public void setSpielerId(String spielerId) {
        this.spielerId = spielerId;
    }

    public String getGegnerId() {
        return gegnerId;
    }

    public void setGegnerId(String gegnerId) {
        this.gegnerId = gegnerId;
    }

    public String getGegnerName() {
        return gegnerName;
    }

    public void setGegnerName(String gegnerName) {
        this.gegnerName = gegnerName;
    }

    public String getAkzeptiert() {
        return akzeptiert;
    }

    public void setAkzeptiert(String akzeptiert) {
        this.akzeptiert = akzeptiert;
    }

}
