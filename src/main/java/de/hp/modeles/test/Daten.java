/*
 * Holds a data block with one string that Gson fills from the key game_fragen_ids; the value is
 * null when the key is absent.
 */
package de.hp.modeles.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Daten {

    @SerializedName("game_fragen_ids")
    @Expose
    private String gameFragenIds;

    /**
     *
     * @return
     * The gameFragenIds
     */
    public String getGameFragenIds() {
        return gameFragenIds;
    }

    /**
     *
     * @param gameFragenIds
     * The game_fragen_ids
     */
    public void setGameFragenIds(String gameFragenIds) {
        this.gameFragenIds = gameFragenIds;
    }

}
