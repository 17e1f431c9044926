/*
 * Receives, through Jackson, the devices that support a linkage action. Each device carries an id,
 * a name, a type code, an access code and a list of sources, and a source may in turn hold
 * sub-sources. getSplitSourceListForDisplay flattens one source into one row per sub-source for a
 * list view. It copies the parent's id, name and type into each row and puts that row's sub-source
 * in the subSource field, which never reaches JSON.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动动作支持的设备列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkageActionSupportDeviceBean {

    /**
     * Null when the reply lacks actionSupportDevice; only this outer class is marked to ignore
     * unknown keys.
     */
    @JsonProperty("actionSupportDevice")
    private List<SupportDevice> actionSupportDevice;


    public List<SupportDevice> getActionSupportDevice() {
        return actionSupportDevice;
    }

    public void setActionSupportDevice(List<SupportDevice> actionSupportDevice) {
        this.actionSupportDevice = actionSupportDevice;
    }



    public static class SupportDevice {
        @JsonProperty("deviceId")
        private String deviceId;
        @JsonProperty("deviceName")
        private String deviceName;
        @JsonProperty("deviceType")
        private int deviceType;
        /**
         * deviceType and deviceAccess are plain ints, so a missing key reads as 0.
         */
        @JsonProperty("deviceAccess")
        private int deviceAccess;
        @JsonProperty("sourceList")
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

        public List<Source> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<Source> sourceList) {
            this.sourceList = sourceList;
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

        /**
         * Static nested class: instances do not belong to an enclosing SupportDevice. The copies
         * made in getSplitSourceListForDisplay are independent instances.
         */
        public static class Source {
            @JsonProperty("sourceId")
            private String sourceId;
            @JsonProperty("sourceName")
            private String sourceName;
            /**
             * Integer so the type can be absent; because of NON_NULL, a null sourceType is left
             * out when the bean is written as JSON.
             */
            @JsonInclude(JsonInclude.Include.NON_NULL)
            @JsonProperty("sourceType")
            private Integer sourceType;
            @JsonProperty("localLinkage")
            private boolean localLinkage;
            /**
             * Neither read from nor written to JSON; only getSplitSourceListForDisplay and
             * setSubSource put a value here, so a Source taken straight from a reply has it null.
             */
            @JsonIgnore
            private SubSource subSource;
            /**
             * Left out of written JSON when null; a reply without this key leaves it null, and the
             * split treats null the same as an empty list.
             */
            @JsonInclude(JsonInclude.Include.NON_NULL)
            @JsonProperty("subSourceList")
            private List<SubSource> subSourceList;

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

            public List<SubSource> getSubSourceList() {
                return subSourceList;
            }

            public void setSubSourceList(List<SubSource> subSourceList) {
                this.subSourceList = subSourceList;
            }

            // 每个子资源拆成一个单独的 Source，便于列表展示
            public List<Source> getSplitSourceListForDisplay() {
                // Example: with sub-sources A, B and C the result is three new Sources, each with
                // this source's id, name and type and one of A, B or C as its subSource; with a
                // null or empty list the result is a one-element list holding this same object,
                // not a copy.
                List<Source> splitList = new ArrayList<>();
                if (this.subSourceList == null || this.subSourceList.isEmpty()) {
                    splitList.add(this);
                } else {
                    for (SubSource subSource: this.subSourceList) {
                        // Each row is a fresh Source with only id, name, type and subSource set,
                        // so its localLinkage stays false and its subSourceList stays null; the
                        // per-row localLinkage is found on getSubSource().
                        Source source =  new Source();
                        source.setSubSource(subSource);
                        source.setSourceId(this.sourceId);
                        source.setSourceName(this.sourceName);
                        source.setSourceType(this.sourceType);
                        splitList.add(source);
                    }
                }
                return splitList;
            }

            public SubSource getSubSource() {
                return subSource;
            }

            public void setSubSource(SubSource subSource) {
                this.subSource = subSource;
            }

            public boolean isLocalLinkage() {
                return localLinkage;
            }

            public void setLocalLinkage(boolean localLinkage) {
                this.localLinkage = localLinkage;
            }

            /**
             * Static nested class, not tied to an enclosing Source. Its localLinkage is independent
             * of the parent's.
             */
            public static class SubSource {
                @JsonProperty("localLinkage")
                private boolean localLinkage;
                @JsonProperty("subSourceId")
                private String subSourceId;
                @JsonProperty("subSourceName")
                private String subSourceName;
                /**
                 * Integer, so a missing subSourceType stays null rather than reading as 0.
                 */
                @JsonProperty("subSourceType")
                private Integer subSourceType;


                public String getSubSourceId() {
                    return subSourceId;
                }

                public void setSubSourceId(String subSourceId) {
                    this.subSourceId = subSourceId;
                }

                public String getSubSourceName() {
                    return subSourceName;
                }

                public void setSubSourceName(String subSourceName) {
                    this.subSourceName = subSourceName;
                }

                public Integer getSubSourceType() {
                    return subSourceType;
                }

                public void setSubSourceType(Integer subSourceType) {
                    this.subSourceType = subSourceType;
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
}
