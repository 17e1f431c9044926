package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The panel's ISUP (Ehome) platform capability (ISAPI/System/Network/Ehome/capabilities, XML):
 * the range of ISUP ids (its max is how many platforms the panel takes), the periodic test switch
 * and interval range (seconds), and the comma-separated options of the addressing format,
 * protocol version and network mode. An element the panel omits stays null, and the screens hide
 * its row. Callers read the id range both as the field and through its getter.
 */
@Root(name = "Ehome", strict = false)
public class EHomeCap implements IsapiData {

    @Element(name = "ISUPID", required = false)
    public MinMaxRange ISUPID;

    @Element(name = "periodicTestEnabled", required = false)
    public Option periodicTestEnabled;

    @Element(name = "periodicTestTime", required = false)
    public MinMaxRange periodicTestTime;

    @Element(name = "addressingFormatType", required = false)
    public Option addressingFormatType;

    @Element(name = "protocolVersion", required = false)
    public Option protocolVersion;

    @Element(name = "netWork", required = false)
    public Option netWork;

    public MinMaxRange getISUPID() {
        return ISUPID;
    }

    /**
     * A capability element whose allowed values are listed in its opt attribute, comma-separated
     * (e.g. `<protocolVersion opt="v2.0,v5.0"/>`).
     */
    @Root(strict = false)
    public static class Option {
        @Attribute(name = "opt", required = false)
        public String opt;
    }
}
