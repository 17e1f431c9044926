/*
 * Holds a list of per-device results, each pairing a serial with two int codes. The outer class
 * only stores and returns that list.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

/**
 * The devices' firmware-fault search: per device whether it must be upgraded and the fault type.
 */
public class RequestDeviceVersionResponse {

    /**
     * Stays null until setResults is called, and getResults returns this same list reference, so
     * callers must handle null.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String deviceSerial;
        /**
         * Both int codes are kept exactly as set and default to 0 when never set; this class does
         * not check what values they hold.
         */
        private int mustUpgrade;
        private int faultType;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public int getMustUpgrade() {
            return mustUpgrade;
        }

        public void setMustUpgrade(int mustUpgrade) {
            this.mustUpgrade = mustUpgrade;
        }

        public int getFaultType() {
            return faultType;
        }

        public void setFaultType(int faultType) {
            this.faultType = faultType;
        }

    }
}
