/*
 * Maps the EhomeList document to a list of EHomeInfo records, one per server.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * Every EHome (ISUP) platform server of the panel (ISAPI/System/Network/EhomeList, XML).
 */
@Root(name = "EhomeList", strict = false)
public class EHomeListResp {

    /**
     * The entries sit inline, directly under the root; with none present the list stays null, not
     * empty.
     */
    @ElementList(entry = "Ehome", inline = true, required = false)
    private List<EHomeInfo> ehomeList;

    public List<EHomeInfo> getEhomeList() {
        return ehomeList;
    }

    public void setEhomeList(List<EHomeInfo> ehomeList) {
        this.ehomeList = ehomeList;
    }
}
