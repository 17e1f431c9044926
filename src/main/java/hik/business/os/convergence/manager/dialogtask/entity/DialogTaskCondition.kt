/*
 * Maps integer locations to named dialog display positions, each with a description. A lookup
 * turns a location back into an entry and falls back to ALL.
 */
package hik.business.os.convergence.manager.dialogtask.entity

/**
 * 描述：弹窗任务的显示位置
 */
enum class DialogTaskCondition  constructor(var location: Int, var des: String){

    /**
     * -1 is ALL's own location, and from also returns ALL for any value that no entry matches.
     */
    ALL(-1, "全局"),

    HOME(0, "home tab页"),

    SERVICE(1, "service页"),

    HEALTH_MONITOR(2, "健康监测tab页"),

    CO_BRANDING(3, "co-branding页"),

    EMPLOYEE(4, "employee页"),
    //站点列表页
    Site(5, "站点列表页"),
    UNACTIVE(6, "设备激活弹框")

    ;


    companion object {
        /**
         * 通过location找到枚举类型，找不到时返回ALL
         *
         * @param value
         * @return
         */
        fun from(value: Int): DialogTaskCondition {
            // Linear scan over values(), where the first match wins. Example: from(4) gives
            // EMPLOYEE, while from(7) and from(-1) both give ALL. Because location is a var, the
            // scan compares current values.
            var result: DialogTaskCondition? = null
            for (condition in values()) {
                if (condition.location == value) {
                    result = condition
                    break
                }
            }
            return if (result != null) result else ALL
        }
    }

    override fun toString(): String {
        return "Condition(location=$location, des='$des')"
    }
}
