/*
 * Carries the settings of one roaming test: the APs to roam between, the SSID, the idle time
 * between switches, the test interval, and the ping target, timeout and packet size, plus a name.
 * Fields are set one at a time. pingTimeout starts at 1000 and packageSize at 32, so both hold
 * usable values if never set. The test interval is kept as text and is only converted when read.
 */
package cloud.quaroro.roam.test.model;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 漫游测试的配置
 */
public class RoamTestConfig {

    /**
     * 漫游测试的AP 列表
     */
    private List<ApDeviceInfo> apDeviceInfos;
    /**
     * 漫游wiFi 的SSid
     */
    private String ssid;
    /**
     * 漫游切换间隔
     */
    private int idleTime;
    /**
     * 漫游测试的时间间隔
     */
    private String testInterval;
    /**
     * 漫游PING 的地址
     */
    private String ping;
    /**
     * 漫游PING 的地址的超时时间 默认是1000
     */
    private int pingTimeout = 1000;
    /**
     * 漫游PING 的地址的包大小
     */
    private int packageSize = 32;
    /**
     * 漫游测试名称
     */
    private String testName;

    public List<ApDeviceInfo> getApDeviceInfos() {
        return apDeviceInfos;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public String getPing() {
        return ping;
    }

    public int getPingTimeout() {
        return pingTimeout;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Falls back to 400 when the text is null or empty; otherwise it parses the text as a float
     * and truncates toward zero, so "250.7" gives 250 and "-1.5" gives -1. Non-numeric text throws
     * NumberFormatException from parseFloat, and "NaN" or "Infinity" parse but then throw in
     * BigDecimal.valueOf.
     */
    public int getTestInterval() {
        float testInter = 400.0f;
        if (!TextUtils.isEmpty(testInterval)) {
            testInter = Float.parseFloat(testInterval);
        }
        return BigDecimal.valueOf(testInter).intValue();
    }

    public String getTestName() {
        return testName;
    }

    public void setApDeviceInfos(List<ApDeviceInfo> apDeviceInfos) {
        this.apDeviceInfos = apDeviceInfos;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public void setPingTimeout(int pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTestInterval(String testInterval) {
        this.testInterval = testInterval;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
