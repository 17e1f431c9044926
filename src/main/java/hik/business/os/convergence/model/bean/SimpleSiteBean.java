/*
 * Serializable summary of a site: id, name, creation time, sharing info taken from SiteDetailBean,
 * and the site's devices. Each device has a serial, a category and a list of sources, each with a
 * no string and a name. Devices and sources are nested static classes, so a site and its devices
 * can be passed or stored as one object graph.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 融合通- 站点管理 - 站点列表
 */

public class SimpleSiteBean implements Serializable {

    private long createTime;
    private List<DeviceBean> devices;
    private String id;
    private String name;
    private SiteDetailBean.SharedInfoBean sharedInfo;

    public long getCreateTime() {
        return createTime;
    }

    public List<DeviceBean> getDevices() {
        // A null device list gives a new empty ArrayList on every call instead of null, so loops
        // need no null check. The field itself stays null, and items added to the returned list
        // are not stored in the site.
        if (devices == null) {
            return new ArrayList<>();
        }
        return devices;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SiteDetailBean.SharedInfoBean getSharedInfo() {
        return sharedInfo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharedInfo(SiteDetailBean.SharedInfoBean sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    /**
     * One source of a device, held as a no string and a name; DeviceBean keeps a list of these.
     */
    public static class SourceVo implements Serializable {
        private String name;
        private String no;

        public String getName() {
            return name;
        }

        public String getNo() {
            return no;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }

    public static class DeviceBean implements Serializable {
        private int deviceCategory;
        private String deviceSerial;
        private String id;
        private String name;
        private List<SourceVo> sources;

        public int getDeviceCategory() {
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

        /**
         * Unlike SimpleSiteBean.getDevices, this returns null when no sources were set.
         */
        public List<SourceVo> getSources() {
            return sources;
        }

        public void setDeviceCategory(int deviceCategory) {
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

        public void setSources(List<SourceVo> sources) {
            this.sources = sources;
        }
    }


}
