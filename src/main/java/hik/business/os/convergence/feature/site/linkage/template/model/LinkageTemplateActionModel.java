/*
 * Plain data holder for one action of a linkage template. It stores the action type, device type
 * and device action codes, the rule actions that belong to it, and whether a supporting device
 * exists. Setters store values exactly as given.
 */
package hik.business.os.convergence.feature.site.linkage.template.model;

import hik.business.os.convergence.model.bean.RuleActionBean;

import java.util.List;

public class LinkageTemplateActionModel {

    private int actionType;
    private int deviceType = 0;
    private int deviceAction;
    private List<RuleActionBean> ruleActionBeans;
    /**
     * Defaults to true, so an object that is never updated reports that a supporting device
     * exists.
     */
    private boolean hasSupportDevice = true;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceAction() {
        return deviceAction;
    }

    public void setDeviceAction(int deviceAction) {
        this.deviceAction = deviceAction;
    }

    public List<RuleActionBean> getRuleActionBeans() {
        return ruleActionBeans;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * through the getter.
     */
    public void setRuleActionBeans(List<RuleActionBean> ruleActionBeans) {
        this.ruleActionBeans = ruleActionBeans;
    }

    public boolean isHasSupportDevice() {
        return hasSupportDevice;
    }

    public void setHasSupportDevice(boolean hasSupportDevice) {
        this.hasSupportDevice = hasSupportDevice;
    }
}
