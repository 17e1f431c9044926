/*
 * Holds the filter rule, refresh time and device listener used to start a SADP device search. The
 * constructor sets the three package-private fields, and the class has getters but no setters.
 */
package hik.pm.business.sadp.sdk.model;

import ezpm.sadp4.DeviceListener;

/**
 * sdk搜索参数模型
 */

public class StartSADPParam {
    public StartSADPParam(int filterRule, int refreshTime, DeviceListener listener) {
        this.filterRule = filterRule;
        this.refreshTime = refreshTime;
        this.listener = listener;
    }

    public int getFilterRule() {
        return filterRule;
    }

    int filterRule;

    public DeviceListener getListener() {
        return listener;
    }

    DeviceListener listener;

    public int getRefreshTime() {
        return refreshTime;
    }

    int refreshTime;
}
