/*
 * Plays two RxJava roles. As a Consumer, it collapses the sub-rules of each switch-category event
 * rule into one entry labelled with the localized switch-ports string, editing the bean's lists in
 * place. It records the sub-rules' channel numbers in the RepositoryManager cache under the
 * parent's device ID. As a Function, it hands a SiteDetailBean to the held repository's
 * toSiteModel.
 */
package ezpm.devicesite;

import hik.business.os.convergence.R;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;
import hik.business.os.convergence.model.bean.SiteDetailBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

public final class SiteRuleFilter implements Consumer, Function {
    public final SiteDeviceRepository repository;

    public SiteRuleFilter(SiteDeviceRepository repo) {
        this.repository = repo;
    }

    @Override
    public void accept(Object obj) {
        EventRuleBean bean = (EventRuleBean) obj;
        // A null bean, or a bean with null or empty rows, passes through unchanged.
        if (bean == null) {
            return;
        }
        List<EventRuleBean.EventRule> rules = bean.getRows();
        if (rules == null || rules.isEmpty()) {
            return;
        }

        // switch sub-rules are collapsed into a single "ports" entry; their channel numbers are remembered
        for (EventRuleBean.EventRule rule : rules) {
            if (rule == null) continue;

            EventRuleSingleBean parent = rule.getEventRuleSingle();
            // Only rules whose parent has a switch category are collapsed; all other rules are
            // left as they are.
            if (parent != null && DeviceTypeUtils.isSwitchCategory(parent.getDeviceCategory())) {
                List<EventRuleSingleBean> children = rule.getSubRules();
                if (children != null && !children.isEmpty()) {
                    ArrayList<String> channelNos = new ArrayList<>();
                    EventRuleSingleBean firstChild = null;
                    for (EventRuleSingleBean child : children) {
                        if (child != null) {
                            if (firstChild == null) {
                                firstChild = child;
                            }
                            channelNos.add(child.getChannelNo());
                        }
                    }

                    // When every child is null, the rule is skipped and no channel list is stored.
                    if (firstChild == null) {
                        continue;
                    }
                    firstChild.setChannelName(App.sInstance.getString(R.string.kOSCVGSwitchPorts));

                    // The rule's own sub-rule list is cleared and refilled, so it must be
                    // modifiable; e.g. three children become one, and their three channel numbers
                    // are stored.
                    children.clear();
                    children.add(firstChild);

                    // Unlike the paste-device parser, the key here is the parent rule's device ID,
                    // not the first child's.
                    RepositoryManager.getInstance().setSwitchChannelNoList(parent.getDeviceId(), channelNos);
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        return repository.toSiteModel((SiteDetailBean) obj);
    }

}
