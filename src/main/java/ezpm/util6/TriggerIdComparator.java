/*
 * Orders trigger infos by their trigger IDs, which are parsed as integers and sorted ascending.
 */
package ezpm.util6;

import hik.business.os.convergence.model.bean.RuleTriggerTypeBean;

import java.util.Comparator;

public final class TriggerIdComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        RuleTriggerTypeBean.SimpleTriggerInfo simpleTriggerInfo = (RuleTriggerTypeBean.SimpleTriggerInfo) object1;
        RuleTriggerTypeBean.SimpleTriggerInfo simpleTriggerInfo2 = (RuleTriggerTypeBean.SimpleTriggerInfo) object2;

        try {
            return Integer.parseInt(simpleTriggerInfo.getTriggerId()) - Integer.parseInt(simpleTriggerInfo2.getTriggerId());
        } catch (Exception exception) {
            // A null or non-numeric trigger ID makes parseInt throw, so the pair is treated as
            // equal.
            exception.printStackTrace();
            return 0;
        }
    }
}
