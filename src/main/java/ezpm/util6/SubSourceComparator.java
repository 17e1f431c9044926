/*
 * Orders linkage sub-sources by sub-source type using its compareTo, then by sub-source ID.
 */
package ezpm.util6;

import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;

import java.util.Comparator;

public final class SubSourceComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource subSource = (LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource) object1;
        LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource subSource2 = (LinkageActionSupportDeviceBean.SupportDevice.Source.SubSource) object2;
        try {
            int compareTo = subSource.getSubSourceType().compareTo(subSource2.getSubSourceType());
            int compareTo2 = Integer.valueOf(subSource.getSubSourceId()).compareTo(Integer.valueOf(subSource2.getSubSourceId()));
            // The ID only decides when the types compare equal. For example, equal types with IDs
            // 7 and 3 give a positive result.
            return compareTo == 0 ? compareTo2 : compareTo;
        } catch (Exception exception) {
            // A null sub-source type throws here, and the pair is treated as equal.
            exception.printStackTrace();
            return 0;
        }
    }
}
