package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The camera channels of the panel's auxiliary info (ISAPI/AUXInfo/attributes/Channels, XML): per
 * channel its number and, when the channel is a thermal one, its thermal element. The IPC channel
 * list only asks whether any channel carries a thermal element.
 */
@Root(name = "ChannelInfoList", strict = false)
public class ChannelInfoListResp {

    @ElementList(entry = "ChannelInfo", inline = true, required = false)
    private List<ChannelInfo> channelList;

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    /** One channel: its number and its thermal element (null on a channel without one). */
    @Root(name = "ChannelInfo", strict = false)
    public static class ChannelInfo {
        @Element(name = "id", required = false)
        private Integer id;

        @Element(name = "thermal", required = false)
        private Thermal thermal;

        public Integer getId() {
            return id;
        }

        public Thermal getThermal() {
            return thermal;
        }
    }

    /** The thermal element of a channel; its presence alone marks the channel as thermal. */
    @Root(name = "thermal", strict = false)
    public static class Thermal {
    }
}
