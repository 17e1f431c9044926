/*
 * Simple XML maps the status list. The root holds the InputProxyChannelStatus elements inline, and
 * each status nests a streamingProxyChannelIdList whose entries are text elements read into
 * StreamingProxyChannelId. All elements are optional and unknown ones are skipped. A missing list
 * therefore stays null rather than empty, and a missing online flag stays null rather than false.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.io.Serializable;
import java.util.List;

/**
 * The status of the panel's IP camera channels (ISAPI/ContentMgmt/InputProxy/channels/status,
 * XML): for each channel its id, whether it is online, the detect result and its streaming proxy
 * channel ids.
 */
@Root(name = "InputProxyChannelStatusList", strict = false)
public class InputProxyChannelStatusList {

    @ElementList(entry = "InputProxyChannelStatus", inline = true, required = false)
    private List<InputProxyChannelStatus> channelStatusList;

    public List<InputProxyChannelStatus> getChannelStatusList() {
        return channelStatusList;
    }

    public void setChannelStatusList(List<InputProxyChannelStatus> channelStatusList) {
        this.channelStatusList = channelStatusList;
    }

    @Root(name = "InputProxyChannelStatus", strict = false)
    public static class InputProxyChannelStatus implements Serializable {
        private static final long serialVersionUID = 1L;

        @Element(name = "id", required = false)
        private Integer id;

        /**
         * Boxed, so a status without the element gives null, which is not the same as false.
         */
        @Element(name = "online", required = false)
        private Boolean online;

        /**
         * Kept as the raw string the device sends; nothing here interprets its values.
         */
        @Element(name = "chanDetectResult", required = false)
        private String chanDetectResult;

        /**
         * Unlike the top-level list, this one is not inline: its entries sit inside a
         * streamingProxyChannelIdList wrapper element, each entry named streamingProxyChannelId.
         */
        @ElementList(name = "streamingProxyChannelIdList", entry = "streamingProxyChannelId", required = false)
        private List<StreamingProxyChannelId> streamingProxyChannelIdList;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Boolean getOnline() {
            return online;
        }

        public void setOnline(Boolean online) {
            this.online = online;
        }

        public String getChanDetectResult() {
            return chanDetectResult;
        }

        public void setChanDetectResult(String chanDetectResult) {
            this.chanDetectResult = chanDetectResult;
        }

        public List<StreamingProxyChannelId> getStreamingProxyChannelIdList() {
            return streamingProxyChannelIdList;
        }

        public void setStreamingProxyChannelIdList(List<StreamingProxyChannelId> streamingProxyChannelIdList) {
            this.streamingProxyChannelIdList = streamingProxyChannelIdList;
        }
    }

    /**
     * One streamingProxyChannelId entry; its text is the id.
     */
    @Root(name = "streamingProxyChannelId", strict = false)
    public static class StreamingProxyChannelId implements Serializable {
        private static final long serialVersionUID = 1L;

        @Text(required = false)
        private String streamingProxyChannelId;

        public String getStreamingProxyChannelId() {
            return streamingProxyChannelId;
        }

        public void setStreamingProxyChannelId(String streamingProxyChannelId) {
            this.streamingProxyChannelId = streamingProxyChannelId;
        }
    }
}
