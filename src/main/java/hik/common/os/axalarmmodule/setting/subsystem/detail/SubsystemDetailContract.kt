/*
 * Declares the contract between the subsystem detail page and its presenter. It covers quick arm
 * and disarm, the automatic arm and disarm schedule with its weekend and holiday exceptions, and
 * the late-warning switch and time. Query and operation calls take a nullable subsystem id, and
 * results come back through the view's update and after-operation callbacks. The automatic
 * schedule setters carry no subsystem id, unlike the late-warning setters, so the subsystem they
 * apply to must come from state the presenter keeps.
 */
package hik.common.os.axalarmmodule.setting.subsystem.detail

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO

/**
 * Serves only as a namespace for the two interfaces and has no members of its own.
 */
class SubsystemDetailContract {

    /**
     * The late-warning time arrives as a String, so the view does no parsing or range check for
     * it.
     */
    interface ISubsystemDetailView: BaseContract.View {
        /**
         * 防区快捷布撤防操作之后
         */
        fun afterSubQuickOperate(enable: Boolean)

        /**
         * 更新防区快捷布撤防状态
         */
        fun updateSubQuickOperateStatus(status: Boolean)

        /**
         * 返回自动布撤防响应
         */
        fun onGetAutoArmAndDisarmParams(autoArmDisarmResp: AutoArmAndDisarmDTO)

        /**
         * 更新防区晚关开关
         */
        fun updateSubSystemLateWarningEnable(enable: Boolean)

        /**
         * 更新防区晚关时间
         */
        fun updateSubSystemLateWarningTime(time: String)
    }

    /**
     * Calls are paired with view callbacks by meaning: querySubQuickOperateInfo with
     * updateSubQuickOperateStatus, subSysQuickOperate with afterSubQuickOperate, and
     * requestAutoArmAndDisarmParams with onGetAutoArmAndDisarmParams.
     */
    interface ISubsystemDetailPresenter: BaseContract.Presenter {
        /**
         * 获取防区快捷布撤防
         */
        fun querySubQuickOperateInfo(subSystemId: Int?)

        /**
         * 设置防区快捷布撤防
         */
        fun subSysQuickOperate(enable: Boolean, subSystemId: Int?, subSystemName: String?)

        /**
         * 请求自动布撤防参数
         */
        fun requestAutoArmAndDisarmParams(subSystemId: Int?)

        /**
         * 获取自动布撤防配置能力
         */
        fun getAutoArmAndDisarmParamCap(subSystemId: Int?)

        /**
         * 设置自动布防开关
         */
        fun setAutoArmEnable(enable: Boolean)

        /**
         * 设置自动布防时间
         */
        fun setAutoArmTime(autoArmTime: String)

        /**
         * 设置自动撤防开关
         */
        fun setAutoDisarmEnable(enable: Boolean)

        /**
         * 设置自动撤防时间
         */
        fun setAutoDisarmTime(autoDisarmTime: String)

        /**
         * 设置强制布防开关
         */
        fun setForceArmEnable(enable: Boolean)

        /**
         * 设置布撤防提示音
         */
        fun setArmAndDisArmSound(enable: Boolean)

        /**
         * 设置周末例外开关
         */
        fun setWeekendExceptEnable(enable: Boolean)

        /**
         * 设置周末例外
         */
        fun setWeekendPlan(weekList: MutableList<String>)

        /**
         * 设置节假日例外开关
         */
        fun setHolidayExceptEnable(enable: Boolean)

        /**
         * 设置防区晚关开关
         */
        fun setSubSystemLateWarningEnable(enable: Boolean, subSystemId: Int?)

        /**
         * 设置防区晚关时间
         */
        fun setSubSystemLateWarningTime(time: String, subSystemId: Int?)
    }
}
