/*
 * Reads a StreamingChannel XML document into its Video and Audio parts. Both are optional, so
 * either reference may be null after parsing.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "StreamingChannel", strict = false)
public class ChannelStreamInfoBean {

    @Element(name = "Video", required = false)
    public Video video;

    @Element(name = "Audio", required = false)
    public Audio audio;

    @Root(name = "Video", strict = false)
    public static class Video {

        /**
         * This is a primitive int, so an absent width or height reads as 0, and callers cannot
         * tell that apart from a reported 0.
         */
        @Element(name = "videoResolutionWidth", required = false)
        public int videoResolutionWidth;

        @Element(name = "videoResolutionHeight", required = false)
        public int videoResolutionHeight;

        @Element(name = "videoCodecType", required = false)
        public String videoCodecType;

        /**
         * This is a boxed Integer, unlike the resolution fields. An absent element leaves null, so
         * unboxing it directly throws a NullPointerException.
         */
        @Element(name = "maxFrameRate", required = false)
        public Integer maxFrameRate;

        @Element(name = "vbrUpperCap", required = false)
        public Integer vbrUpperCap;

        @Element(name = "constantBitRate", required = false)
        public Integer constantBitRate;

    }

    @Root(name = "Audio", strict = false)
    public static class Audio {

        @Element(name = "enabled", required = false)
        public boolean enabled;

    }

}
