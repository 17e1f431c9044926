/*
 * Sorts LinkageActionListBean.ActionType items in ascending order of their order ID by subtracting
 * the second item's order ID from the first's.
 */
package ezpm.util6;

import hik.business.os.convergence.model.bean.LinkageActionListBean;

import java.util.Comparator;

public final class ActionTypeComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        LinkageActionListBean.ActionType actionType = (LinkageActionListBean.ActionType) object1;
        LinkageActionListBean.ActionType actionType2 = (LinkageActionListBean.ActionType) object2;
        return actionType.getOrderId() - actionType2.getOrderId();
    }
}
