/*
 * Gson model of signup error texts, one per field, username and email; a key the server omits
 * leaves its getter returning null.
 */
package de.hp.modeles.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fehler {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

}
