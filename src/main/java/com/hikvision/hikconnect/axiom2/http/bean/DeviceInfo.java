package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The panel's device info (ISAPI/System/deviceInfo, XML) as the language settings read and write
 * it: the device language with the languages it offers, and whether the language is reset.
 */
@Root(name = "DeviceInfo", strict = false)
public class DeviceInfo {

    @Element(name = "languageType", required = false)
    public LanguageType languageType;

    @Element(name = "isResetDeviceLanguage", required = false)
    public Boolean isResetDeviceLanguage;

    /**
     * The current language (the element's text) and the offered ones (opt, comma-separated, e.g.
     * "english,french").
     */
    @Root(name = "languageType", strict = false)
    public static class LanguageType {
        @Attribute(name = "opt", required = false)
        public String opt;

        @Text(required = false)
        public String value;
    }
}
