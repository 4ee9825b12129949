/*
 * Gson model with the same three String fields as BlockierteSpieler, for players who blocked the
 * user; MainActivity.speichern writes them to the second blocked table.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Blockiertespieler2 {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("anrede")
    @Expose
    private String anrede;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAnrede() {
        return anrede;
    }

}
