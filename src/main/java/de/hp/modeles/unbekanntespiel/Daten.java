/*
 * Gson model with a statu code and a description, both Strings; the JSON key is statu exactly as
 * written, so changing the annotation value breaks parsing.
 */
package de.hp.modeles.unbekanntespiel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daten {

    @SerializedName("statu")
    @Expose
    private String statu;
    @SerializedName("description")
    @Expose
    private String description;

    public String getStatu() {
        return statu;
    }

    public String getDescription() {
        return description;
    }

}
