/*
 * Simple XML maps the root's id and Video children onto these fields and skips unknown elements
 * because strict is false. The nested Video holds the resolution, bitrate type and constant
 * bitrate, each changed through its own setter before the object is sent back.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One streaming channel's configuration (ISAPI/Streaming/channels/{id}, XML): read by the event
 * video screen and written back through the same path with the bitrate, bitrate type and
 * resolution the user picked.
 */
@Root(name = "StreamingChannel", strict = false)
public class StreamingChannel {

    /**
     * Kept as the text of the id element, and null when that element is missing.
     */
    @Element(name = "id", required = false)
    private String id;

    /**
     * Null when the XML has no Video element, so getVideo can return null.
     */
    @Element(name = "Video", required = false)
    private Video video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Root(name = "Video", strict = false)
    public static class Video {

        @Element(name = "videoResolutionWidth", required = false)
        private Integer videoResolutionWidth;

        @Element(name = "videoResolutionHeight", required = false)
        private Integer videoResolutionHeight;

        /**
         * Free text; the allowed choices come from the capability's opt list, which this class
         * does not check.
         */
        @Element(name = "videoQualityControlType", required = false)
        private String videoQualityControlType;

        /**
         * Only the constant bitrate is mapped; its bounds are the capability's min and max
         * attributes.
         */
        @Element(name = "constantBitRate", required = false)
        private Integer constantBitRate;

        public Integer getVideoResolutionWidth() {
            return videoResolutionWidth;
        }

        public void setVideoResolutionWidth(Integer videoResolutionWidth) {
            this.videoResolutionWidth = videoResolutionWidth;
        }

        public Integer getVideoResolutionHeight() {
            return videoResolutionHeight;
        }

        public void setVideoResolutionHeight(Integer videoResolutionHeight) {
            this.videoResolutionHeight = videoResolutionHeight;
        }

        public String getVideoQualityControlType() {
            return videoQualityControlType;
        }

        public void setVideoQualityControlType(String videoQualityControlType) {
            this.videoQualityControlType = videoQualityControlType;
        }

        public Integer getConstantBitRate() {
            return constantBitRate;
        }

        public void setConstantBitRate(Integer constantBitRate) {
            this.constantBitRate = constantBitRate;
        }
    }
}
