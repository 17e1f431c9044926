/*
 * Tags which part of an event rule changed, each with an integer code from 0 to 6 equal to its
 * declaration position.
 */
package hik.business.os.convergence.event.rule.model;

/**
 * 事件规则更改的项
 */
public enum EventRuleChangeType {
    ALL(0),// 整个规则更改
    EXCEPTIONS(1),//异常列表更改
    RECEIVE_PERSONS(2),//接收人更改
    RECEIVE_TYPES(3),//接收类型更改
    RECEIVE_TIME(4),//接收时间更改
    ENABLE_MODE(5),//启用更改
    RECEIVE_TYPES_APP(6);//接收方式（APP）更改

    int type;

    EventRuleChangeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
