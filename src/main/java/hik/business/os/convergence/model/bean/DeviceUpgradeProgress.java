/*
 * Holds upgrade progress for a list of devices. Each entry gives its serial, an error text,
 * minutes remaining, percent done and a numeric state code.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * 功    能: 设备升级进度
 */
public class DeviceUpgradeProgress {
    /**
     * Stays null if the response had no deviceList, so callers should check it before iterating.
     */
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    public static class DeviceListBean {
        /**
         * deviceSerial : DS-09BKSA7-LP93
         * estimateTime : 20 #升级剩余时间 分钟
         * progress : 23  % #升级进度 0-100
         * statue : 2      #升级状态 0.待更新 1.待确认 2.正在更新 3.更新成功 4.更新失败 5.更新中断 6.更新超时
         *                      7.升级文件推送中（发生于被动升级失败重试机制） 8升级文件推送完毕（发生于被动升级失败重试机制）
         */

        private String deviceSerial;
        private String error;
        /**
         * estimateTime and progress are plain ints with no range check; a missing key leaves them
         * 0.
         */
        private int estimateTime;
        private int progress;
        /**
         * The state code is kept as a raw int; the meaning of each value is given in the comment
         * above, and nothing here checks its range.
         */
        private int statue;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getError() {
            return error;
        }

        public int getEstimateTime() {
            return estimateTime;
        }

        public int getProgress() {
            return progress;
        }

        public int getStatue() {
            return statue;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setEstimateTime(int estimateTime) {
            this.estimateTime = estimateTime;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }
    }
}
