/*
 * Holds one alert row that Gson reads from JSON, binding each field to a snake_case key through
 * @SerializedName, with plain getters and setters and no logic between them. @Expose only matters
 * when the Gson instance is built to exclude fields that lack it.
 */
package de.hp.modeles.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alert {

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
    /**
     * Kept as text like every field here, so a JSON boolean or number under "akzeptiert" arrives
     * in its string form (true becomes "true"), and callers must compare strings.
     */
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
