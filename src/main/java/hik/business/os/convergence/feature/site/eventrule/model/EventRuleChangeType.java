/*
 * Tags which part of an event rule changed, with ALL covering every part. Each code from 0 to 6
 * equals the constant's ordinal, but getType reads the stored field, so reordering the constants
 * would not change their codes.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 事件规则修改类型
 *
 */

public enum EventRuleChangeType {

    /**全部*/
    ALL(0),
    /**点位修改*/
    EXCEPTIONS(1),
    /**接警人修改*/
    RECEIVE_PERSONS(2),
    /**接警方式修改*/
    RECEIVE_TYPES(3),
    /** 接警方式时间修改 */
    RECEIVE_TIME(4),
    /** 启用方式修改 */
    ENABLE_MODE(5),
    /** 接警APP生效设备修改 */
    RECEIVE_TYPES_APP(6);

    int type;

    EventRuleChangeType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
