/*
 * Orders Source items by sourceType, then by sourceId as an Integer, and sorts a null type after a
 * non-null one. Any exception makes the pair compare as equal.
 */
package ezpm.util6;

import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;

import java.util.Comparator;

/**
 * 排序
 */
public final class SourceComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        LinkageActionSupportDeviceBean.SupportDevice.Source source1 = (LinkageActionSupportDeviceBean.SupportDevice.Source) object1;
        LinkageActionSupportDeviceBean.SupportDevice.Source source2 = (LinkageActionSupportDeviceBean.SupportDevice.Source) object2;
        int result1 = 0;
        int result2 = 0;
        try {
            Integer s1 = source1.getSourceType();
            if (s1 != null) {
                result1 = source1.getSourceType().compareTo(source2.getSourceType());
            } else {
                Integer s2 = source2.getSourceType();
                if (s2 != null) {
                    result1 = 1;
                }
            }
            // The id comparison runs even when the types already differ, so an exception here also
            // returns 0.
            result2 = Integer.valueOf(source1.getSourceId()).compareTo(Integer.valueOf(source2.getSourceId()));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // Example: with types 2 and 2 and ids 5 and 3, result1 is 0, so the id result 1 is
        // returned.
        if (result1 == 0) {
            return result2;
        } else {
            return result1;
        }

    }
}
