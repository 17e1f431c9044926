/*
 * A three-level tree: the outer list holds SupportDevice entries, each with an id, a name, three
 * int codes and its Source list, and each Source has an id, a name, a nullable type code and a
 * local-linkage flag. Every level is plain stored data with getters and setters and no checks.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The devices, and their sources, that can trigger a linkage rule, as the server lists them
 * (the trigger side of LinkageActionSupportDeviceBean).
 */
public class LinkageTriggerSupportDeviceBean {

    /**
     * Null when the answer omits it; stored and returned by reference.
     */
    private List<SupportDevice> triggerSupportDevice;

    public List<SupportDevice> getTriggerSupportDevice() {
        return triggerSupportDevice;
    }

    public void setTriggerSupportDevice(List<SupportDevice> triggerSupportDevice) {
        this.triggerSupportDevice = triggerSupportDevice;
    }

    /**
     * Static nested, so a SupportDevice can be built without an outer bean.
     */
    public static class SupportDevice {

        private String deviceId;
        private String deviceName;
        /**
         * deviceType, deviceAccess and triggerType are ints with no named values here; each reads
         * 0 when absent, the same as an explicit 0.
         */
        private int deviceType;
        private int deviceAccess;
        private int triggerType;
        /**
         * Null when a device has no sources listed, which differs from an empty list.
         */
        private List<Source> sourceList;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public int getDeviceAccess() {
            return deviceAccess;
        }

        public void setDeviceAccess(int deviceAccess) {
            this.deviceAccess = deviceAccess;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public void setTriggerType(int triggerType) {
            this.triggerType = triggerType;
        }

        public List<Source> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<Source> sourceList) {
            this.sourceList = sourceList;
        }

        public static class Source {

            private String sourceId;
            private String sourceName;
            /**
             * Boxed Integer, so it is null when absent; assigning it to an int throws
             * NullPointerException in that case.
             */
            private Integer sourceType;
            /**
             * Reads false when the answer omits it.
             */
            private boolean localLinkage;

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public Integer getSourceType() {
                return sourceType;
            }

            public void setSourceType(Integer sourceType) {
                this.sourceType = sourceType;
            }

            public boolean isLocalLinkage() {
                return localLinkage;
            }

            public void setLocalLinkage(boolean localLinkage) {
                this.localLinkage = localLinkage;
            }
        }
    }
}
