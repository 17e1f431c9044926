/*
 * Static checks that keep a linkage rule within two limits: 128 actions and 10 distinct devices
 * across those actions. Device ids are the counting key, and actions that are null or have a null
 * device id are skipped. getSourceSet builds the same id set that isFullByLimit counts internally,
 * and isExceedLimit applies the limits to a set or a count the caller already has.
 */
package hik.business.os.convergence.linkage.set.model;

import hik.business.os.convergence.bean.RuleActionBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 联动资源数量限制
 */
public class LinkageLimit {

    /// 最大联动动作数量
    public static final int ACTION_LIMIT = 128;
    /// 最大触发源数量
    public static final int SOURCE_LIMIT = 10;


    /**
     * 是否触发源数量已满，不可以再次添加
     *
     * @param ruleActionList 联动动作列表，从中获取资源类集合
     */
    public static boolean isFullByLimit(List<RuleActionBean> ruleActionList) {

        if (ruleActionList == null) {
            return false;
        }

        int listSize = ruleActionList.size();

        // Reaching 128 actions already counts as full here, while isExceedLimit(int) only reports
        // more than 128.
        if (listSize >= ACTION_LIMIT) {
            return true;
        }

        // 获取联动动作中不同的资源Id
        Set<String> idSet = new HashSet<String>();
        for (int i = 0; i < listSize; i++) {
            RuleActionBean ruleActionBean = ruleActionList.get(i);
            if (ruleActionBean == null || ruleActionBean.getDeviceId() == null) {
                continue;
            }
            idSet.add(ruleActionBean.getDeviceId());
        }

        // E.g. 11 actions on 11 different devices gives 11 > 10, so full; 20 actions spread over
        // 10 devices is not.
        return idSet.size() > SOURCE_LIMIT;
    }


    /**
     * 判断触发源数量是否超过限制
     *
     * @param sourceSet 触发源集合
     * @return 超过了？
     */
    public static boolean isExceedLimit(Set<String> sourceSet) {
        if (sourceSet != null) {
            return sourceSet.size() > SOURCE_LIMIT;
        } else {
            return false;
        }
    }

    /**
     * 获取联动动作中的资源（设备或者通道）Id集合
     *
     * @param ruleActionList 联动动作列表
     */
    public static Set<String> getSourceSet(List<RuleActionBean> ruleActionList) {

        // A null list yields an empty set rather than null, so callers can call size() without
        // checking.
        Set<String> idSet = new HashSet<String>();

        if (ruleActionList == null) {
            return idSet;
        }

        int listSize = ruleActionList.size();
        for (int i = 0; i < listSize; i++) {
            RuleActionBean ruleActionBean = ruleActionList.get(i);
            if (ruleActionBean == null || ruleActionBean.getDeviceId() == null) {
                continue;
            }
            idSet.add(ruleActionBean.getDeviceId());
        }

        return idSet;
    }


    /**
     * The key is just the device id, or an empty string when the device or its id is null.
     */
    public static String makeSourceDeviceKey(RuleActionSupportDeviceSelectModel device) {
        if (device == null || device.getDeviceId() == null) {
            return "";
        }

        return device.getDeviceId();
    }

    public static boolean isExceedLimit(int count) {
        return count > ACTION_LIMIT;
    }
}
