/*
 * Records a snapshot of the current Wi-Fi link: BSSID, band label, frequency, link speed, signal
 * strength and SSID. Values are stored exactly as set, and nothing ties the band text to the
 * frequency number, so whoever fills the object must keep them consistent.
 */
package cloud.quaroro.roam.test.model;

/**
 * 当前连接的额wiFi 信息
 */
public class ConnectionInfo {

    /**
     * 当前连接的BSSID
     */
    private String bssid;
    /**
     * 当前连接的频段
     */
    private String freBand;
    /**
     * 当前连接的频率
     */
    private int frequency;
    /**
     * 当前连接的本地与AP连接的速率
     */
    private int linkSpeed;
    /**
     * 当前连接的信号强度
     */
    private int rssi;
    /**
     * 当前连接的SSID
     */
    private String ssid;

    public String getBssid() {
        return bssid;
    }

    public String getFreBand() {
        return freBand;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setFreBand(String freBand) {
        this.freBand = freBand;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    /**
     * There is no range check here; an object whose rssi was never set reports 0, as frequency and
     * link speed do.
     */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
