/*
 * Holds the data part of the game-history response: a list of game entries and a list of per-round
 * results, each read by Gson from its JSON key.
 */
package de.hp.modeles.getalllverlaufspiele;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Daten {

    /**
     * Null rather than empty when the key is absent; the same holds for ergebnisverlauf.
     */
    @SerializedName("gamesverlauf")
    @Expose
    private List<Gamesverlauf> gamesverlauf = null;
    @SerializedName("ergebnisverlauf")
    @Expose
    private List<Ergebnisverlauf> ergebnisverlauf = null;

    public List<Gamesverlauf> getGamesverlauf() {
        return gamesverlauf;
    }

    public void setGamesverlauf(List<Gamesverlauf> gamesverlauf) {
        this.gamesverlauf = gamesverlauf;
    }

    public List<Ergebnisverlauf> getErgebnisverlauf() {
        return ergebnisverlauf;
    }

    public void setErgebnisverlauf(List<Ergebnisverlauf> ergebnisverlauf) {
        this.ergebnisverlauf = ergebnisverlauf;
    }

}
