/*
 * Orders paste device sources by source type, then by sub type, then by channel number, each
 * ascending.
 */
package ezpm.util6;

import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean;

import java.util.Comparator;

public final class PasteDeviceSourceComparator implements Comparator {
    public final int compare(Object object1, Object object2) {
        EventRulePasteDevicesBean.PasteDevice.Source source = (EventRulePasteDevicesBean.PasteDevice.Source) object1;
        EventRulePasteDevicesBean.PasteDevice.Source source2 = (EventRulePasteDevicesBean.PasteDevice.Source) object2;
        try {
            int sourceType = source.getSourceType() - source2.getSourceType();
            // A null sub type sorts before a non-null one, and two null sub types tie, so the
            // channel number decides.
            int compareTo = source.getSubType() != null ? source2.getSubType() != null ? source.getSubType().compareTo(source2.getSubType()) : 1 : source2.getSubType() != null ? -1 : 0;
            int compareTo2 = Integer.valueOf(source.getChannelNo()).compareTo(Integer.valueOf(source2.getChannelNo()));
            return sourceType == 0 ? (compareTo != 0 ? compareTo : compareTo2) : sourceType;
        } catch (Exception exception) {
            // Any exception thrown while comparing makes the pair count as equal.
            exception.printStackTrace();
            return 0;
        }
    }
}
