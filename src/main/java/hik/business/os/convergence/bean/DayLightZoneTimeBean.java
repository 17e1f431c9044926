/*
 * Groups time settings as strings: a time-zone position, a daylight-saving rule, and an NTP server
 * address and port.
 */
package hik.business.os.convergence.bean;

import java.io.Serializable;

public class DayLightZoneTimeBean implements Serializable {
    private String timeZone;//时区位置
    private String dstRule;//夏令时规则
    private String ntpUrl;//服务器地址
    /**
     * The port is kept as a String, so a value such as 123 is stored as text and is not
     * range-checked here.
     */
    private String ntpPort;//NTP端口

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDstRule() {
        return dstRule;
    }

    public void setDstRule(String dstRule) {
        this.dstRule = dstRule;
    }

    public String getNtpUrl() {
        return ntpUrl;
    }

    public void setNtpUrl(String ntpUrl) {
        this.ntpUrl = ntpUrl;
    }

    public String getNtpPort() {
        return ntpPort;
    }

    public void setNtpPort(String ntpPort) {
        this.ntpPort = ntpPort;
    }
}
