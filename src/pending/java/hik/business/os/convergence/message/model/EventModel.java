/*
 * Plain data holder for one event message in the message list, extending MessageModel with site,
 * timing, device and source details. The nested FilterModel groups the identity of the event
 * source: its type, id, subtype, device serial and name. MessageListHolder reads these fields to
 * build a row's site, time, source, type text and icon. Only getSource adds logic: it replaces an
 * empty value with a localized placeholder.
 */
package hik.business.os.convergence.message.model;

import android.text.TextUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import java.util.List;

public class EventModel extends MessageModel {

    private String source;
    private String createTime;
    //归属站点
    private String siteOwner;
    private String siteId;
    private String siteName;


    /**
     * MessageListHolder turns this into a decimal string and passes it to
     * DeviceCategoryUtils.getDeviceCategoryIcon to pick the row icon.
     */
    private int deviceCategory;

    /**
     * Event type code that MessageListHolder converts to display text through
     * ExceptionConverter.getDescribeByRealType.
     */
    private int type;

    /**
     * MessageListHolder uses this as the category name when it builds the source text,
     * substituting an empty string for null.
     */
    private String channelType;

    private FilterModel filterModel;
    private List<String> receiveTypes;

    /**
     * sourceType and subType are kept as strings. MessageListHolder parses them as integers and
     * falls back to 0 when they are empty or not all digits.
     */
    public static class FilterModel {

        private String sourceType;
        private String sourceId;
        private String subType;
        private String deviceSerial;
        private String sourceName;

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }


    public FilterModel getFilterModel() {
        return filterModel;
    }

    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getType() {
        return type;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty source returns the localized unnamed-channel label, so callers always get a
     * displayable name while the stored field stays empty.
     */
    public String getSource() {
        return TextUtils.isEmpty(source) ? App.getInstance().getString(R.string.kOSCVGUnNamedChannel) : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSiteOwner() {
        return siteOwner;
    }

    public void setSiteOwner(String siteOwner) {
        this.siteOwner = siteOwner;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }


    public List<String> getReceiveTypes() {
        return receiveTypes;
    }

    public void setReceiveTypes(List<String> receiveTypes) {
        this.receiveTypes = receiveTypes;
    }

}
