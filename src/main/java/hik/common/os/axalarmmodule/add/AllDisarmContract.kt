/*
 * Declares the view and presenter pair for disarming: the presenter disarms all or chosen
 * partitions, and the view is told when disarming succeeds.
 */
package hik.common.os.axalarmmodule.add

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.SubsysInfo

class AllDisarmContract {
    interface View : BaseContract.View {

        fun dismissSuccess()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * 全部撤防
         */
        fun allDisarm()

        /**
         * 撤防指定分区
         * @param list 分区集合
         */
        fun disarm(list: List<SubsysInfo>)
    }
}
