/*
 * Holds one ping result: a latency and a lost-packet count, which starts at 0 so an object with
 * only latency set reports no loss.
 */
package cloud.quaroro.roam.test.model;

public class PingInfo {
    /**
     * ping 的时延
     */
    private int latency;
    /**
     * ping 的丢包
     */
    private int lossPackage = 0;

    public int getLatency() {
        return latency;
    }

    public int getLossPackage() {
        return lossPackage;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setLossPackage(int lossPackage) {
        this.lossPackage = lossPackage;
    }
}
