/*
 * Wraps a list of ListBean channel entries. Each entry plainly holds an id, a name, two int type
 * codes and a channel type, with no checks, so the ints start at 0 and the strings and the list
 * start null.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The channels of one device that the event filter offers.
 */
public class EventFilterChannelListBean {

    private List<ListBean> list;

    /**
     * Returns the stored list itself, so callers see and change the same list; null until setList.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry can be built without an outer instance.
     */
    public static class ListBean {

        private int sourceId;
        private String sourceName;
        /**
         * sourceType and subType are int codes whose meanings are not defined here.
         */
        private int sourceType;
        private int subType;
        /**
         * A string, unlike the int sourceType and subType beside it.
         */
        private String channelType;

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

    }
}
