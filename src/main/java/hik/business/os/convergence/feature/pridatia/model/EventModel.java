/*
 * Plain data holder for one exception event in the message list, adding site, handling and
 * alarm-source details to the id and selection state of its parent model. Most getters and setters
 * pass values straight through. getSource and the nested FilterModel's getDeviceName substitute a
 * fallback when the stored name is empty. FilterModel groups the fields that identify the alarm
 * source and its device.
 */
package hik.business.os.convergence.feature.pridatia.model;

import android.text.TextUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

import java.util.List;

/**
 * 系统异常事件Model
 */
public class EventModel extends MessageModel {
    /**
     * 告警源
     */
    private String source;
    private String siteId;
    private String siteName;
    private String siteOwner;
    /**
     * createTime is kept as text while treatTime is a long; neither is converted to the other
     * here.
     */
    private String createTime;
    /**
     * The setter stores the list reference itself, so a caller that later changes its list also
     * changes what this model returns.
     */
    private List<String> receiveTypes;
    private int type;
    /**
     * 告警源信息
     */
    private FilterModel filterModel;
    /**
     * 设备分类
     */
    private SiteDeviceCategory deviceCategory;
    /**
     * 事件处理结果
     */
    private int eventResult;
    /**
     * treatAccount, treatInstallerName and treatTime record who handled the event and when; this
     * class does not tie them to eventResult.
     */
    private String treatAccount;
    private String treatInstallerName;
    private long treatTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否已读
     */
    private boolean isRead;
    /**
     * 通道类型
     */
    private String channelType;

    /**
     * May be null or empty; the list passes an empty string to getSourceFullName in that case.
     */
    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getSiteOwner() {
        return siteOwner;
    }

    public void setSiteOwner(String siteOwner) {
        this.siteOwner = siteOwner;
    }

    public List<String> getReceiveTypes() {
        return receiveTypes;
    }

    public void setReceiveTypes(List<String> receiveTypes) {
        this.receiveTypes = receiveTypes;
    }

    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getEventResult() {
        return eventResult;
    }

    public void setEventResult(int eventResult) {
        this.eventResult = eventResult;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FilterModel getFilterModel() {
        return filterModel;
    }

    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getSource() {
        // Never returns null or empty: a null or empty source is replaced by the localized
        // unnamed-channel string, read through App.sInstance, so the application instance must
        // exist before this is called. The field itself is not changed, so storing an empty source
        // and reading it back gives the fallback, not the empty value.
        if (TextUtils.isEmpty(source)) {
            String defaultName = App.sInstance.getString(R.string.kOSCVGUnNamedChannel);
            return defaultName;
        }
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTreatAccount() {
        return treatAccount;
    }

    public void setTreatAccount(String treatAccount) {
        this.treatAccount = treatAccount;
    }

    public String getTreatInstallerName() {
        return treatInstallerName;
    }

    public void setTreatInstallerName(String treatInstallerName) {
        this.treatInstallerName = treatInstallerName;
    }

    public long getTreatTime() {
        return treatTime;
    }

    public void setTreatTime(long treatTime) {
        this.treatTime = treatTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * Describes the alarm source by type, subtype, id and name, plus the name and serial number of
     * its device.
     */
    public static class FilterModel {
        /***
         * 告警源类型
         */
        private String sourceType;
        /**
         * 子类型
         */
        private String subType;
        /**
         * 指定告警源id
         */
        private String sourceId;
        /**
         * 告警源名字
         */
        private String sourceName;
        /***
         * 设备名字
         */
        private String deviceName;
        /**
         * 序列号
         */
        private String deviceSerial;


        public String getDeviceName() {
            // Falls back to the serial number when the name is null or empty. The result can still
            // be null or empty if the serial is too; for example, name "" and serial null gives
            // null.
            if (TextUtils.isEmpty(deviceName)) {
                return deviceSerial;
            }
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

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

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
