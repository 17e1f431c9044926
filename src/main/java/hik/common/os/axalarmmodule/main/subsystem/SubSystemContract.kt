package hik.common.os.axalarmmodule.main.subsystem

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.main.model.SubsysInfo

/**
 * 分区View Contract
 */
class SubSystemContract {

    /**
     * presenter
     */
    interface Presenter : BaseContract.Presenter {

        /**
         * 刷新子系统数据
         * @param refreshResource 是否刷新子系统资源
         */
        fun refreshSubSystem(refreshResource: Boolean)

        /**
         * 一键撤防
         */
        fun allDisarm()

        /**
         * 布防
         * @param list 布防子系统EntityList
         * @param armType 布防类型 全部布防或者在家布防
         */
        fun arm(list: List<SubsysInfo>, armType: String)

        /**
         * 在家布防
         */
        fun allStayArm()

        /**
         * 外出布防
         */
        fun allAwayArm()

        /**
         * 一键布防
         */
        fun allArm()

        /**
         * 一键清除报警
         */
        fun allClear()

        /**
         * 撤防
         * @param list 撤防子系统实体
         */
        fun disarm(list: List<SubsysInfo>)

        /**
         * 撤防
         * @param position 撤防子系统位置
         */
        fun disarm(position: Int)

        /**
         * 在家布防
         * @param position 在家布防子系统位置
         */
        fun stayArm(position: Int)

        /**
         * 外出布防
         * @param position 外出布防子系统位置
         */
        fun awayArm(position: Int)

        /**
         * 添加子系统
         * @param name 子系统名称
         */
        fun addSubsys(name: String)

        /**
         * 消除报警
         * @param list 消除报警子系统Entity
         */
        fun clearAlarm(list: List<SubsysInfo>)

        /**
         * 消除报警
         * @param position 消除报警子系统位置
         */
        fun clearAlarm(position: Int)

        /**
         * 继续布防
         * @param armWithFault 是否支持故障布防
         * @param armType 布防类型
         */
        fun confirmFault(armWithFault: Boolean, armType: String)

        /**
         * 获取布撤防子系统能力
         */
        fun getCtrlSubSystemArmListCap()

    }

    /**
     * view
     */
    interface View : BaseContract.View {

        /**
         * 是否展示子系统
         * @param list 展示子系统
         */
        fun showSubSystem(list: List<SubsysInfo>, isShow: Boolean = false)

        /**
         * 展示分区个数
         * @param count 分区数量
         */
        fun showSubSystemCount(count: Int) {}

        /**
         * 是否展示添加子系统
         * @param show 是否展示
         */
        fun showAddSubSystem(show: Boolean)

        /**
         * 刷新子系统
         * @param refreshResource 是否需要刷新所有子系统（是否需要获取子系统相关能力）
         */
        fun refresh(refreshResource: Boolean)

        /**
         * 刷新子系统完成
         */
        fun refreshComplete()

        /**
         * 展示窄链接故障弹窗
         * @param faults 窄链接故障List
         */
        fun showFaultsDialog(
            faults: List<String>,
            armWithFault: Boolean,
            armType: String,
            faultItemList: List<DeviceFaultCheckItem>
        )

        /**
         * 跳转布防流程
         * @param list 布防区域
         * @param armType 布防类型
         */
        fun gotoArmProcess(list: ArrayList<Int>, armType: String)

        /**
         * 跳转延时布防页面
         * @param list 延时布防子系统布防区域
         * @param armType 布防类型
         */
        fun gotoDelayArm(list: ArrayList<Int>, armType: String)

        /**
         * 加载用户权限失败
         */
        fun loadUserError() {}

        /**
         * 获取布撤防子系统能力回调
         * @param supportStayArm 是否支持在家布防
         */
        fun onGetCtrlSubSystemArmCap(supportStayArm: Boolean)

    }
}
