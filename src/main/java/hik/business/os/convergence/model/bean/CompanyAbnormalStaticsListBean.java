/*
 * Holds a company's exception-event statistics: three totals plus a list grouped by eventResult,
 * where each group holds one count per expDicId. The nested classes are static, so each level can
 * be built and filled on its own. All levels are Serializable, so the whole tree can be written as
 * one object.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyAbnormalStaticsListBean implements Serializable {
    private List<EventResultVoList> eventResultVoList;
    /**
     * The three totals are stored as given; nothing here checks them against the sum of the
     * grouped counts.
     */
    private int toFollowTotal;
    private int totalExceptionEvent;
    private int untreatedTotal;

    public static class EventResultVoList implements Serializable {
        private int eventResult;
        private List<StaticsList> staticsList;

        public static class StaticsList implements Serializable {
            private int expDicId;
            /**
             * Count for the entry with this expDicId; 0 when never set.
             */
            private int statics;

            public int getExpDicId() {
                return this.expDicId;
            }

            /**
             * Always returns an empty string whatever expDicId holds, so any code or serializer
             * that reads name gets "" for every entry.
             */
            public String getName() {
                return "";
            }

            public int getStatics() {
                return this.statics;
            }

            public void setExpDicId(int expDicId) {
                this.expDicId = expDicId;
            }

            public void setStatics(int statics) {
                this.statics = statics;
            }
        }

        public int getEventResult() {
            return this.eventResult;
        }

        public List<StaticsList> getStaticsList() {
            return this.staticsList;
        }

        public void setEventResult(int eventResult) {
            this.eventResult = eventResult;
        }

        public void setStaticsList(List<StaticsList> staticsList) {
            this.staticsList = staticsList;
        }
    }

    public List<EventResultVoList> getEventResultVoList() {
        return this.eventResultVoList;
    }

    public int getToFollowTotal() {
        return this.toFollowTotal;
    }

    public int getTotalExceptionEvent() {
        return this.totalExceptionEvent;
    }

    public int getUntreatedTotal() {
        return this.untreatedTotal;
    }

    public void setEventResultVoList(List<EventResultVoList> eventResultVoList) {
        this.eventResultVoList = eventResultVoList;
    }

    public void setToFollowTotal(int toFollowTotal) {
        this.toFollowTotal = toFollowTotal;
    }

    public void setTotalExceptionEvent(int totalExceptionEvent) {
        this.totalExceptionEvent = totalExceptionEvent;
    }

    public void setUntreatedTotal(int untreatedTotal) {
        this.untreatedTotal = untreatedTotal;
    }
}
