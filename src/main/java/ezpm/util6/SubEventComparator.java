/*
 * Orders rule sub-events by source type, then by sub type, then by channel number, each ascending.
 */
package ezpm.util6;

import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

import java.util.Comparator;

public final class SubEventComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        EventRuleModel.SubEvent subEvent = (EventRuleModel.SubEvent) object1;
        EventRuleModel.SubEvent subEvent2 = (EventRuleModel.SubEvent) object2;
        try {
            int sourceType = subEvent.getSourceType() - subEvent2.getSourceType();
            // A null sub type sorts before a non-null one. When both are null, they tie and the
            // channel number decides.
            int compareTo = subEvent.getSubType() != null ? subEvent2.getSubType() != null ? subEvent.getSubType().compareTo(subEvent2.getSubType()) : 1 : subEvent2.getSubType() != null ? -1 : 0;
            int compareTo2 = Integer.valueOf(subEvent.getChannelNo()).compareTo(Integer.valueOf(subEvent2.getChannelNo()));
            return sourceType == 0 ? (compareTo != 0 ? compareTo : compareTo2) : sourceType;
        } catch (Exception exception) {
            // Any exception thrown while comparing makes the two sub-events count as equal.
            exception.printStackTrace();
            return 0;
        }
    }
}
