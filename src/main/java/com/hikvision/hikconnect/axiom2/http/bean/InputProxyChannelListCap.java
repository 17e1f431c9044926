/*
 * Simple XML reads the path InputProxyChannelList, InputProxyChannel, sourceInputPortDescriptor.
 * Each limited field is an element whose min and max attributes are read into a Range. Every
 * element and attribute is optional, so any step of that path and either bound may be null. Each
 * must be checked before a limit is applied.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The IP camera channel capability (XML): the limits, in min/max attributes, on what a channel's
 * source may be given (user name and password length, management port).
 */
@Root(name = "InputProxyChannelList", strict = false)
public class InputProxyChannelListCap implements IsapiData {

    /**
     * Read as a single element rather than a list.
     */
    @Element(name = "InputProxyChannel", required = false)
    private InputProxyChannelCap inputProxyChannel;

    public InputProxyChannelCap getInputProxyChannel() {
        return inputProxyChannel;
    }

    public void setInputProxyChannel(InputProxyChannelCap inputProxyChannel) {
        this.inputProxyChannel = inputProxyChannel;
    }

    @Root(name = "InputProxyChannel", strict = false)
    public static class InputProxyChannelCap {

        @Element(name = "sourceInputPortDescriptor", required = false)
        private SourceInputPortDescriptorCap sourceInputPortDescriptor;

        public SourceInputPortDescriptorCap getSourceInputPortDescriptor() {
            return sourceInputPortDescriptor;
        }
    }

    @Root(name = "sourceInputPortDescriptor", strict = false)
    public static class SourceInputPortDescriptorCap {

        @Element(name = "userName", required = false)
        private Range userName;

        @Element(name = "password", required = false)
        private Range password;

        @Element(name = "managePortNo", required = false)
        private Range managePortNo;

        public Range getUserName() {
            return userName;
        }

        public Range getPassword() {
            return password;
        }

        public Range getManagePortNo() {
            return managePortNo;
        }
    }

    /** An element whose min and max attributes bound its value. */
    @Root(strict = false)
    public static class Range {

        /**
         * Boxed, so a missing min or max attribute stays null instead of reading as 0.
         */
        @Attribute(name = "min", required = false)
        private Integer min;

        @Attribute(name = "max", required = false)
        private Integer max;

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }
    }
}
