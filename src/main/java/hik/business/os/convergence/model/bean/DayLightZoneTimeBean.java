/*
 * Holds time settings: a DST rule, an NTP server address and port, and a time zone, all kept as
 * strings with no parsing or checks.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class DayLightZoneTimeBean implements Serializable {
    private String dstRule;
    /**
     * A string, so a non-numeric port is accepted here; convert it wherever a number is needed.
     */
    private String ntpPort;
    private String ntpUrl;
    private String timeZone;

    public String getDstRule() {
        return this.dstRule;
    }

    public String getNtpPort() {
        return this.ntpPort;
    }

    public String getNtpUrl() {
        return this.ntpUrl;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void setDstRule(String dstRule) {
        this.dstRule = dstRule;
    }

    public void setNtpPort(String ntpPort) {
        this.ntpPort = ntpPort;
    }

    public void setNtpUrl(String ntpUrl) {
        this.ntpUrl = ntpUrl;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
