/*
 * Gson model of one entry in the daten list of a GegnerSuchen reply: a player's username, anrede,
 * id and akzeptiert value, all kept as Strings.
 */
package de.hp.modeles.gegnersuchen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daten {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("anrede")
    @Expose
    private String anrede;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as the server's text; callers compare or parse it themselves.
     */
    @SerializedName("akzeptiert")
    @Expose
    private String akzeptiert;

    public String getUsername() {
        return username;
    }

    public String getAnrede() {
        return anrede;
    }

    public String getId() {
        return id;
    }

    public String getAkzeptiert() {
        return akzeptiert;
    }

}
