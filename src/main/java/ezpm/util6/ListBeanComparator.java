/*
 * Orders event filter channel list beans by source type, then by sub type, then by source ID, each
 * ascending.
 */
package ezpm.util6;

import hik.business.os.convergence.model.bean.EventFilterChannelListBean;

import java.util.Comparator;

public final class ListBeanComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        EventFilterChannelListBean.ListBean listBean = (EventFilterChannelListBean.ListBean) object1;
        EventFilterChannelListBean.ListBean listBean2 = (EventFilterChannelListBean.ListBean) object2;
        int sourceType = listBean.getSourceType() - listBean2.getSourceType();
        int subType = listBean.getSubType() - listBean2.getSubType();
        int sourceId = listBean.getSourceId() - listBean2.getSourceId();
        // All three differences are computed first, but only the first non-zero one is returned.
        // For example, (1,2,5) against (1,3,0) gives 0 and then -1, so -1 is returned.
        return sourceType == 0 ? (subType == 0 ? sourceId : subType) : sourceType;
    }
}
