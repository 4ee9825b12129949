/*
 * Gson model of the login reply's data: the user's info plus lists of friends and games, whose
 * keys Freunde and Games start with a capital letter.
 */
package de.hp.modeles.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Daten {

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;
    /**
     * Empty by default, so a reply without the key gives no friends rather than null.
     */
    @SerializedName("Freunde")
    @Expose
    private List<Freunde> freunde = new ArrayList<Freunde>();
    @SerializedName("Games")
    @Expose
    private List<Game> games = new ArrayList<Game>();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<Freunde> getFreunde() {
        return freunde;
    }

    public List<Game> getGames() {
        return games;
    }

}
