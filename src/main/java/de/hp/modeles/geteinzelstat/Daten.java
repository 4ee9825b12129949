/*
 * Gson fills myonline_stat with one record and online_stat_list with a list of records; changing
 * those record classes changes what this response can read.
 */
package de.hp.modeles.geteinzelstat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.hp.modeles.getonlinestat.MyonlineStat;
import de.hp.modeles.getonlinestat.OnlineStatList;

import java.util.List;

/**
 * Uses the same JSON keys, and the same classes, as the online-stat variant.
 */
public class Daten {

    @SerializedName("myonline_stat")
    @Expose
    private MyonlineStat myonlineStat;

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("online_stat_list")
    @Expose
    private List<OnlineStatList> onlineStatList = null;

    public List<OnlineStatList> getOnlineStatList() {
        return onlineStatList;
    }

    public void setOnlineStatList(List<OnlineStatList> onlineStatList) {
        this.onlineStatList = onlineStatList;
    }

    public MyonlineStat getMyonlineStat() {
        return myonlineStat;
    }

    public void setMyonlineStat(MyonlineStat myonlineStat) {
        this.myonlineStat = myonlineStat;
    }

}
