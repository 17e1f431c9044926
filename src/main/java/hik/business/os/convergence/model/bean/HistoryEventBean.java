/*
 * Holds one page of event history read with Jackson: paging counters plus a list of rows. Each row
 * carries event details and a nested filter describing the source device and channel. The counters
 * are stored as received and never computed from one another or from rows.size(). Rows and filters
 * ignore unknown keys, while the outer page class does not declare that.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

import java.util.List;

/**
 * Unlike the nested classes, this class has no JsonIgnoreProperties. Whether an unknown top-level
 * key fails depends on how the mapper is set up.
 */
public class HistoryEventBean {
    private int page;
    private int pageSize;
    private List<RowsBean> rows;
    /**
     * total and totalPage are independent of pageSize. For example, total 45 with pageSize 20
     * reads totalPage 3 only if the payload says 3, since nothing divides here.
     */
    private int total;
    private int totalPage;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RowsBean {
        /**
         * channelType is a String here, while EventRuleSingleBean keeps its channel type as an
         * int.
         */
        private String channelType;
        /**
         * createTime is a raw string, while treatTime is a long. The two times need different
         * handling, and neither is paired with timeZone here.
         */
        private String createTime;
        /**
         * Jackson must turn the incoming value into a SiteDeviceCategory. A value it cannot
         * convert fails that row's read.
         */
        private SiteDeviceCategory deviceCategory;
        private int eventResult;
        /**
         * filter stays null when the row has no filter key, so callers must check it before
         * reading source fields.
         */
        private FilterBean filter;
        private String id;
        private boolean readFlag;
        /**
         * receiveTypes holds strings here, unlike the Integer lists in EventRuleSingleBean.
         */
        private List<String> receiveTypes;
        private String remark;
        private String siteId;
        private String siteName;
        private String siteOwner;
        private String source;
        private String timeZone;
        private String treatAccount;
        private String treatInstallerName;
        /**
         * treatTime is a primitive long, so an absent value reads 0 rather than null.
         */
        private long treatTime;
        private int type;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FilterBean {
            private String deviceName;
            /**
             * These property names equal the field names. deviceName has no annotation but still
             * maps through its getter and setter names.
             */
            @JsonProperty("deviceSerial")
            private String deviceSerial;
            @JsonProperty("sourceId")
            private String sourceId;
            @JsonProperty("sourceName")
            private String sourceName;
            @JsonProperty("sourceType")
            private String sourceType;
            /**
             * subType is a plain string here, not the typed SiteDeviceSubType used elsewhere.
             */
            @JsonProperty("subType")
            private String subType;

            public String getDeviceName() {
                return this.deviceName;
            }

            public String getDeviceSerial() {
                return this.deviceSerial;
            }

            public String getSourceId() {
                return this.sourceId;
            }

            public String getSourceName() {
                return this.sourceName;
            }

            public String getSourceType() {
                return this.sourceType;
            }

            public String getSubType() {
                return this.subType;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceSerial(String deviceSerial) {
                this.deviceSerial = deviceSerial;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }
        }

        public String getChannelType() {
            return this.channelType;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public SiteDeviceCategory getDeviceCategory() {
            return this.deviceCategory;
        }

        public int getEventResult() {
            return this.eventResult;
        }

        public FilterBean getFilter() {
            return this.filter;
        }

        public String getId() {
            return this.id;
        }

        public List<String> getReceiveTypes() {
            return this.receiveTypes;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getSiteId() {
            return this.siteId;
        }

        public String getSiteName() {
            return this.siteName;
        }

        public String getSiteOwner() {
            return this.siteOwner;
        }

        public String getSource() {
            return this.source;
        }

        public String getTimeZone() {
            return this.timeZone;
        }

        public String getTreatAccount() {
            return this.treatAccount;
        }

        public String getTreatInstallerName() {
            return this.treatInstallerName;
        }

        public long getTreatTime() {
            return this.treatTime;
        }

        public int getType() {
            return this.type;
        }

        /**
         * The is prefix lets Jackson expose this boolean as the property readFlag.
         */
        public boolean isReadFlag() {
            return this.readFlag;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeviceCategory(SiteDeviceCategory siteDeviceCategory) {
            this.deviceCategory = siteDeviceCategory;
        }

        public void setEventResult(int eventResult) {
            this.eventResult = eventResult;
        }

        public void setFilter(FilterBean filterBean) {
            this.filter = filterBean;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReadFlag(boolean readFlag) {
            this.readFlag = readFlag;
        }

        public void setReceiveTypes(List<String> receiveTypes) {
            this.receiveTypes = receiveTypes;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setSiteOwner(String siteOwner) {
            this.siteOwner = siteOwner;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setTreatAccount(String treatAccount) {
            this.treatAccount = treatAccount;
        }

        public void setTreatInstallerName(String treatInstallerName) {
            this.treatInstallerName = treatInstallerName;
        }

        public void setTreatTime(long treatTime) {
            this.treatTime = treatTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Stays null if the payload has no rows key. An empty page then looks different from a missing
     * list.
     */
    public List<RowsBean> getRows() {
        return this.rows;
    }

    public int getTotal() {
        return this.total;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
