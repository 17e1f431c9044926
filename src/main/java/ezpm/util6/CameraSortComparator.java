/*
 * Compares five kinds of elements, with the kind chosen by the type passed to the constructor.
 * Type 0 orders time zones by UTC offset and then by localized description, type 1 orders cameras
 * by number, type 2 orders trigger types, and type 3 orders rule actions. Any other type orders
 * Wi-Fi configurations by priority. Both arguments must be of the class the type expects, or the
 * cast throws ClassCastException.
 */
package ezpm.util6;

import android.net.wifi.WifiConfiguration;

import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerTypeBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class CameraSortComparator implements Comparator {
    /**
     * Selects the branch of compare and stays fixed for the life of the comparator.
     */
    public final int type;

    public CameraSortComparator(int type) {
        this.type = type;
    }

    public final int compare(Object object1, Object object2) {
        String offset;
        String offset2;
        switch (type) {
            case 0:
                TIME_ZONE_INDEX time_zone_index = (TIME_ZONE_INDEX) object1;
                TIME_ZONE_INDEX time_zone_index2 = (TIME_ZONE_INDEX) object2;

                // Takes the text after the first "C". For example, "UTC+08:00" gives "+08:00". A
                // zone without "C" has index -1, so substring(0) keeps the whole string. Only a
                // null zone throws, which falls back to "+00:00".
                String zone = time_zone_index.getZone();
                try {
                    int indexOf = zone.indexOf("C");
                    offset = zone.substring(indexOf + 1);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    offset = "+00:00";
                }

                String zone2 = time_zone_index2.getZone();
                try {
                    int indexOf = zone2.indexOf("C");
                    offset2 = zone2.substring(indexOf + 1);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    offset2 = "+00:00";
                }

                // Both offsets are converted to minutes by CommonUtils2, so zones sort from the
                // most western offset to the most eastern.
                long timeZoneOffsetMinutes = CommonUtils2.getTimeZoneOffsetMinutes(offset);
                long timeZoneOffsetMinutes2 = CommonUtils2.getTimeZoneOffsetMinutes(offset2);
                // Zones with the same offset are ordered by a Collator for the device's default
                // locale, so ties follow the local language's rules rather than raw character
                // codes.
                return timeZoneOffsetMinutes != timeZoneOffsetMinutes2 ? (int) (timeZoneOffsetMinutes - timeZoneOffsetMinutes2) : Collator.getInstance(Locale.getDefault()).compare(time_zone_index.getDes(), time_zone_index2.getDes());
            case 1:
                CameraSimpleInfo cameraSimpleInfo = (CameraSimpleInfo) object1;
                CameraSimpleInfo cameraSimpleInfo2 = (CameraSimpleInfo) object2;
                // Cameras sort by ascending camera number.
                return cameraSimpleInfo.getCameraNo() - cameraSimpleInfo2.getCameraNo();
            case 2:
                RuleTriggerTypeBean ruleTriggerTypeBean = (RuleTriggerTypeBean) object1;
                RuleTriggerTypeBean ruleTriggerTypeBean2 = (RuleTriggerTypeBean) object2;
                // Trigger types sort by ascending numeric trigger type.
                return ruleTriggerTypeBean.getTriggerType() - ruleTriggerTypeBean2.getTriggerType();
            case 3:
                RuleActionBean ruleActionBean = (RuleActionBean) object1;
                RuleActionBean ruleActionBean2 = (RuleActionBean) object2;

                try {
                    // Orders by device ID, then device action, then numeric action ID. The action
                    // ID is parsed only when device ID and device action are equal, so a
                    // non-numeric action ID makes the pair equal only in that case.
                    int compareTo = ruleActionBean.getDeviceId().compareTo(ruleActionBean2.getDeviceId());
                    if (compareTo != 0) {
                        return compareTo;
                    }
                    int deviceAction = ruleActionBean.getDeviceAction() - ruleActionBean2.getDeviceAction();
                    if (deviceAction != 0) {
                        return deviceAction;
                    }
                    int parseInt = Integer.parseInt(ruleActionBean.getActionId()) - Integer.parseInt(ruleActionBean2.getActionId());
                    return parseInt;
                } catch (Exception exception) {
                    // A null device ID also throws and lands here, so the pair counts as equal.
                    exception.printStackTrace();
                    return 0;
                }
            default:
                WifiConfiguration wifiConfiguration = (WifiConfiguration) object1;
                WifiConfiguration wifiConfiguration2 = (WifiConfiguration) object2;
                // Wi-Fi configurations sort by ascending priority, so a lower priority value comes
                // first.
                return wifiConfiguration.priority - wifiConfiguration2.priority;
        }
    }
}
