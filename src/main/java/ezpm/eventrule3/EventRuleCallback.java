/*
 * Callback that receives an event rule model together with its transfer policy, alarm outputs,
 * pre-alarm, delay, dwell and volume values.
 */
package ezpm.eventrule3;

import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

import java.util.List;

public interface EventRuleCallback {

    void applyEventRule(EventRuleModel eventRuleModel, int transferPolicy, List alarmOutModelList, Integer preAlarmTime, Integer delayTime, int dwellTime, int eventVolume);
}
