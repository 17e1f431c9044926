package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A streaming channel's capability (ISAPI/Streaming/channels/{id}/capabilities, XML): the
 * choices are carried in attributes, a comma-separated opt list for the bitrate types and the
 * resolution widths and heights (paired by index), and min/max for the constant bitrate.
 */
@Root(name = "StreamingChannel", strict = false)
public class StreamingChannelCap implements IsapiData {

    @Element(name = "Video", required = false)
    private VideoCap video;

    public VideoCap getVideo() {
        return video;
    }

    public void setVideo(VideoCap video) {
        this.video = video;
    }

    @Root(name = "Video", strict = false)
    public static class VideoCap {

        @Element(name = "videoResolutionWidth", required = false)
        private OptionValue videoResolutionWidth;

        @Element(name = "videoResolutionHeight", required = false)
        private OptionValue videoResolutionHeight;

        @Element(name = "videoQualityControlType", required = false)
        private OptionValue videoQualityControlType;

        @Element(name = "constantBitRate", required = false)
        private RangeValue constantBitRate;

        public OptionValue getVideoResolutionWidth() {
            return videoResolutionWidth;
        }

        public OptionValue getVideoResolutionHeight() {
            return videoResolutionHeight;
        }

        public OptionValue getVideoQualityControlType() {
            return videoQualityControlType;
        }

        public RangeValue getConstantBitRate() {
            return constantBitRate;
        }
    }

    /** An element whose opt attribute lists the allowed values, comma-separated. */
    @Root(strict = false)
    public static class OptionValue {

        @Attribute(name = "opt", required = false)
        private String opt;

        @Text(required = false)
        private String value;

        public String getOpt() {
            return opt;
        }

        public String getValue() {
            return value;
        }
    }

    /** An element whose min and max attributes bound its value. */
    @Root(strict = false)
    public static class RangeValue {

        @Attribute(name = "min", required = false)
        private Integer min;

        @Attribute(name = "max", required = false)
        private Integer max;

        @Text(required = false)
        private String value;

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }

        public String getValue() {
            return value;
        }
    }
}
