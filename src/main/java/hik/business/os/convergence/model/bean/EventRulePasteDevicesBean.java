/*
 * Groups an id, a name and a checkDevice flag with a list of devices. Each device has its own id,
 * serial, name, site id, category, cloud and config-permission flags, three int status codes and a
 * list of channel sources. A source describes one channel by name, number, type, device id, source
 * type and subtype. PasteDevice is static and stands alone, while each Source is an inner object
 * bound to the PasteDevice that created it.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

import java.util.List;

public class EventRulePasteDevicesBean {
    private boolean checkDevice;
    /**
     * The list is null until set, and null and empty lists are kept distinct, so callers should
     * check for both.
     */
    private List<PasteDevice> devices;
    private String id;
    private String name;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<PasteDevice> getDevices() {
        return devices;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheckDevice() {
        return checkDevice;
    }

    public void setCheckDevice(boolean checkDevice) {
        this.checkDevice = checkDevice;
    }

    public void setDevices(List<PasteDevice> devices) {
        this.devices = devices;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This is a static nested class, so a PasteDevice can be created on its own without an
     * enclosing bean.
     */
    public static class PasteDevice {
        private boolean cloudEnable;
        private boolean configPermission;
        /**
         * Uses SiteDeviceCategory from the site detail feature, so this bean depends on that type.
         */
        private SiteDeviceCategory deviceCategory;
        private String deviceSerial;
        /**
         * id and deviceSerial are separate fields, and nothing here keeps them in step.
         */
        private String id;
        private String name;
        /**
         * Nothing here relates siteId to the outer bean's id.
         */
        private String siteId;
        private List<Source> sources;
        /**
         * supportIsapi, supportOtap and upgradePackageStatus are ints, not booleans, so callers
         * compare codes; an unset value reads as 0.
         */
        private int supportIsapi;
        private int supportOtap;
        private int upgradePackageStatus;

        public boolean isCloudEnable() {
            return cloudEnable;
        }

        public boolean isConfigPermission() {
            return configPermission;
        }

        public SiteDeviceCategory getDeviceCategory() {
            return deviceCategory;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSiteId() {
            return siteId;
        }

        /**
         * Returns the stored list itself, or null if none was set, so changes made through it show
         * up in this device.
         */
        public List<Source> getSources() {
            return sources;
        }

        public int getSupportIsapi() {
            return supportIsapi;
        }

        public int getSupportOtap() {
            return supportOtap;
        }

        public int getUpgradePackageStatus() {
            return upgradePackageStatus;
        }

        public void setCloudEnable(boolean cloudEnable) {
            this.cloudEnable = cloudEnable;
        }

        public void setConfigPermission(boolean configPermission) {
            this.configPermission = configPermission;
        }

        public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setSources(List<Source> sources) {
            this.sources = sources;
        }

        public void setSupportIsapi(int supportIsapi) {
            this.supportIsapi = supportIsapi;
        }

        public void setSupportOtap(int supportOtap) {
            this.supportOtap = supportOtap;
        }

        public void setUpgradePackageStatus(int upgradePackageStatus) {
            this.upgradePackageStatus = upgradePackageStatus;
        }

        /**
         * Source is an inner class, not a static one, so every Source needs an enclosing
         * PasteDevice instance, created as device.new Source(), and it can read that device's
         * fields.
         */
        public class Source {
            private String channelName;
            /**
             * channelNo is text, so numeric ordering needs parsing by the caller: as strings, "10"
             * sorts before "2".
             */
            private String channelNo;
            private String channelType;
            /**
             * deviceId is held for each source, and nothing here ties it to the owning
             * PasteDevice's id.
             */
            private String deviceId;
            /**
             * sourceType is an int code, while subType and channelType are strings; an unset
             * sourceType reads as 0.
             */
            private int sourceType;
            private String subType;

            public String getChannelName() {
                return channelName;
            }

            public String getChannelNo() {
                return channelNo;
            }

            public String getChannelType() {
                return channelType;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public String getSubType() {
                return subType;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannelNo(String channelNo) {
                this.channelNo = channelNo;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }
        }
    }
}
