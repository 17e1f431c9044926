/*
 * Sums up roaming over a test period, keeping packet loss and disconnects caused by switching
 * apart from the totals for the whole period, plus the switch interval. It is filled through
 * either constructor, and RoamingFinishInfo carries one as the statistics of a roam.
 */
package cloud.quaroro.roam.test.model;

import androidx.annotation.NonNull;

/**
 * 在漫游的一段时间内产生的切换相关的而信息
 */
public class RoamInfo {
    /**
     * 整个时间内，漫游切换的间隔，
     */
    private long switchTime;
    /**
     * 漫游切换带来的丢包
     */
    private int switchLossPackage;
    /**
     * 整个时间内，所有的丢包
     */
    private int lossPackage;
    /**
     * 切换带来的失联
     */
    private int switchDisconnect;
    /**
     * 整个时间内，全部的失联
     */
    private int disconnect;

    /**
     * Sets only the period totals; switchTime, switchLossPackage and switchDisconnect stay 0, so
     * this form describes a period with no switch counted.
     */
    public RoamInfo(int lossPackage, int disconnect) {
        this.lossPackage = lossPackage;
        this.disconnect = disconnect;
    }


    public int getDisconnect() {
        return disconnect;
    }

    public int getLossPackage() {
        return lossPackage;
    }

    public int getSwitchDisconnect() {
        return switchDisconnect;
    }

    public int getSwitchLossPackage() {
        return switchLossPackage;
    }

    public long getSwitchTime() {
        return switchTime;
    }

    public void setDisconnect(int disconnect) {
        this.disconnect = disconnect;
    }

    public void setLossPackage(int lossPackage) {
        this.lossPackage = lossPackage;
    }

    public void setSwitchDisconnect(int switchDisconnect) {
        this.switchDisconnect = switchDisconnect;
    }

    public void setSwitchLossPackage(int switchLossPackage) {
        this.switchLossPackage = switchLossPackage;
    }

    public void setSwitchTime(long switchTime) {
        this.switchTime = switchTime;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all five counters, for example RoamInfo{switchTime=120, switchLossPackage=2,
        // lossPackage=5, switchDisconnect=0, disconnect=1}.
        return "RoamInfo{" +
                "switchTime=" + switchTime +
                ", switchLossPackage=" + switchLossPackage +
                ", lossPackage=" + lossPackage +
                ", switchDisconnect=" + switchDisconnect +
                ", disconnect=" + disconnect +
                '}';
    }

    /**
     * Sets every field. The argument order is switchTime, switchLossPackage, lossPackage,
     * switchDisconnect, disconnect, so each switch figure comes just before its matching total.
     */
    public RoamInfo(long switchTime, int switchLossPackage, int lossPackage, int switchDisconnect, int disconnect) {
        this.switchTime = switchTime;
        this.switchLossPackage = switchLossPackage;
        this.lossPackage = lossPackage;
        this.switchDisconnect = switchDisconnect;
        this.disconnect = disconnect;
    }
}
