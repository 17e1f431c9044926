/*
 * Holds a total count of exception events with a per-type breakdown, each entry pairing an
 * expDicId with its count; both levels are Serializable so the whole tree can be serialized
 * together.
 */
package hik.business.os.convergence.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyAbnormalStaticsListBean implements Serializable {
    /**
     * Null until set; the int total defaults to 0 and is stored separately, not summed from this
     * list.
     */
    private List<StaticsList> staticsList;
    private int totalExceptionEvent;

    public void setStaticsList(List<StaticsList> staticsList) {
        this.staticsList = staticsList;
    }

    public List<StaticsList> getStaticsList() {
        return staticsList;
    }

    public int getTotalExceptionEvent() {
        return totalExceptionEvent;
    }

    public void setTotalExceptionEvent(int totalExceptionEvent) {
        this.totalExceptionEvent = totalExceptionEvent;
    }

    public static class StaticsList implements Serializable {
        private int expDicId;
        private int statics;

        public void setExpDicId(int expDicId) {
            this.expDicId = expDicId;
        }

        public int getExpDicId() {
            return expDicId;
        }

        /**
         * Returns a constant regardless of expDicId or statics.
         */
        public String getName() {
            return "";
        }

        public void setStatics(int statics) {
            this.statics = statics;
        }

        public int getStatics() {
            return statics;
        }
    }
}
