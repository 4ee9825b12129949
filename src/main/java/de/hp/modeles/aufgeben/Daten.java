/*
 * Holds the daten part of an Aufgeben reply: Gson decodes the gamesverlauf array into Gamesverlauf
 * items and the ergebnisverlauf array into Ergebnisverlauf items.
 */
package de.hp.modeles.aufgeben;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Daten {

    /**
     * Both lists start null and stay null when their key is missing, so check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("gamesverlauf")
    @Expose
    private List<Gamesverlauf> gamesverlauf = null;
    @SerializedName("ergebnisverlauf")
    @Expose
    private List<Ergebnisverlauf> ergebnisverlauf = null;

    /**
     * 
     * @return
     *     The gamesverlauf
     */
    public List<Gamesverlauf> getGamesverlauf() {
        return gamesverlauf;
    }

    /**
     * 
     * @param gamesverlauf
     *     The gamesverlauf
     */
    public void setGamesverlauf(List<Gamesverlauf> gamesverlauf) {
        this.gamesverlauf = gamesverlauf;
    }

    /**
     * 
     * @return
     *     The ergebnisverlauf
     */
    public List<Ergebnisverlauf> getErgebnisverlauf() {
        return ergebnisverlauf;
    }

    /**
     * 
     * @param ergebnisverlauf
     *     The ergebnisverlauf
     */
    public void setErgebnisverlauf(List<Ergebnisverlauf> ergebnisverlauf) {
        this.ergebnisverlauf = ergebnisverlauf;
    }

}
