/*
 * A mutable holder for one linkage template action: a list of rule action beans plus int codes for
 * device action, device type and action type, and a flag for whether a supporting device exists.
 * Before any setter runs, the list is null, the int codes are 0 and the flag is true.
 */
package hik.business.os.convergence.linkage.template.model;

import hik.business.os.convergence.bean.RuleActionBean;

import java.util.List;

/**
 * 联动动作模型
 */
public class LinkageTemplateActionModel {

    /**
     * 动作列表
     */
    private List<RuleActionBean> ruleActionBeans;

    /**
     * Starts at 0 until set.
     */
    private int deviceAction;

    /**
     * The explicit 0 is the same as the int default.
     */
    private int deviceType = 0;

    /**
     * Defaults to true, so a new model counts as having a supporting device until set otherwise.
     */
    private boolean hasSupportDevice = true;

    private int actionType;

    public List<RuleActionBean> getRuleActionBeans() {
        return ruleActionBeans;
    }

    public void setRuleActionBeans(List<RuleActionBean> ruleActionBeans) {
        this.ruleActionBeans = ruleActionBeans;
    }

    public int getDeviceAction() {
        return deviceAction;
    }

    public void setDeviceAction(int deviceAction) {
        this.deviceAction = deviceAction;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isHasSupportDevice() {
        return hasSupportDevice;
    }

    public void setHasSupportDevice(boolean hasSupportDevice) {
        this.hasSupportDevice = hasSupportDevice;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
