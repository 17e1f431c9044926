/*
 * Declares the view and presenter contract for the smart scene screen. The presenter loads scene
 * info and scene lists, and it switches or records scenes. The view gets the results back through
 * callbacks and list-refresh notifications.
 */
package hik.common.os.axalarmmodule.main.scene

import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.subsystem.SubSystemContract

class SmartSceneContract {

    /**
     * Extends the subsystem view, so an implementer must also handle every callback that contract
     * declares.
     */
    interface View : SubSystemContract.View {
        fun onGetAlarmSceneInfo(supportAutomationScene: Boolean?)

        fun handleSceneSmart(data: List<ISceneSmartUIModel>)

        fun notifyItemChanged(position: Int)

        fun notifyDataSetChanged()

        fun afterOperateManualScene(isAdd: Boolean, position: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun getAlarmSceneInfo()

        fun getSceneSmartData()

        fun optSceneMal(iSceneSmartUIModel: ISceneSmartUIModel)

        fun switchAutoScene(iSceneSmartUIModel: ISceneSmartUIModel, position: Int, isOn: Boolean)

        fun getCtrlSubSystemArmListCap()

        fun switchScheduleScene(iSceneSmartUIModel: ISceneSmartUIModel, position: Int, isOn: Boolean)

        fun operateManualSceneToLocal(add: Boolean, sceneId: String?, sceneName: String?, position: Int)
    }
}
