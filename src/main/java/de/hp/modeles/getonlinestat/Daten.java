/*
 * Holds the data part of the online-stat response: one MyonlineStat record and a list of
 * OnlineStatList records.
 */
package de.hp.modeles.getonlinestat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Daten {

    @SerializedName("myonline_stat")
    @Expose
    private MyonlineStat myonlineStat;
    /**
     * Null rather than empty when the key is absent; list entries lack the gewonne_spiele and
     * anzahl_der_runde keys that MyonlineStat has.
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
