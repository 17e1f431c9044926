package ezpm.util6;

import hik.business.os.convergence.model.bean.LinkageTriggerSupportDeviceBean;

import java.util.Comparator;

/**
 * Orders by source type, then numeric source ID. A null type on the first source sorts it after a
 * non-null one. A null only on the second sorts the second after the first.
 */
public final class SupportDeviceSourceComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        LinkageTriggerSupportDeviceBean.SupportDevice.Source source = (LinkageTriggerSupportDeviceBean.SupportDevice.Source) object1;
        LinkageTriggerSupportDeviceBean.SupportDevice.Source source2 = (LinkageTriggerSupportDeviceBean.SupportDevice.Source) object2;
        try {
            int compareTo = source.getSourceType() != null ? source2.getSourceType() != null ? source.getSourceType().compareTo(source2.getSourceType()) : -1 : source2.getSourceType() != null ? 1 : 0;
            int compareTo2 = Integer.valueOf(source.getSourceId()).compareTo(Integer.valueOf(source2.getSourceId()));
            return compareTo == 0 ? compareTo2 : compareTo;
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }
}
