/*
 * Gson model holding only the user's id; any other keys of the reply object are ignored.
 */
package de.hp.modeles.mainactivityrefresh;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

}
