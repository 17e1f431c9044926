/*
 * Pairs a presenter that saves a whole AutoArmAndDisarmDTO with a view that is told, by a single
 * Boolean, whether the save worked.
 */
package hik.common.os.axalarmmodule.setting.subsystem.holiday

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO

class HolidayExceptionCfgContract {
    /**
     * 接口和参数的定义
     */
    interface Presenter: BaseContract.Presenter {
        /**
         * 保存参数
         */
        fun saveAutoArmAndDisarmParam(autoArmAndDisarmDTO: AutoArmAndDisarmDTO)
    }

    /**
     * The Boolean carries no error detail, so the view cannot tell one failure from another.
     */
    interface View: BaseContract.View {
        /**
         * 保存自动布撤防参数回调
         */
        fun onSaveAutoArmAndDisarmParamSuccess(isSuccess: Boolean)
    }
}
