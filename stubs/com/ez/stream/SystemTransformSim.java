// Stand-in for the vendor's stream SDK (SystemTransformSim, the recording format
// converter), which no registry serves; written for this project from its callers. Nothing is
// decoded: the probe finds no video track and a conversion never starts (startEx answers -1), so the
// callers report a failed conversion and remove the output.
package com.ez.stream;

public class SystemTransformSim {

    private SystemTransformSim() {
    }

    public static SystemTransformSim createEx(int transType, String srcPath, String destPath) {
        return new SystemTransformSim();
    }

    public void setSecretKey(String secretKey) {
    }

    public EZMediaTransferInfo getFileInfo(boolean streamStateVariable) {
        return new EZMediaTransferInfo();
    }

    public void setTargetInfo(EZMediaTransferInfo info) {
    }

    public void setSegmentInterval(int intervalMs) {
    }

    public int startEx() {
        return -1;
    }

    public Percent getPercent() {
        Percent percent = new Percent();
        percent.ret = -1;
        return percent;
    }

    public void stop() {
    }

    public void release() {
    }

    /** Progress of a conversion: percent done and the result code. */
    public static class Percent {
        public int percent;
        public int ret;
    }
}
