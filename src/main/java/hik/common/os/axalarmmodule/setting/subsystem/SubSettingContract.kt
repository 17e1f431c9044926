/*
 * Declares the view and presenter pair for the subsystem settings screen. The presenter takes
 * rename, delete, name-length and background-picture requests, and the view gets matching
 * callbacks for each. The presenter also receives onActivityResult, so results returned to the
 * host screen are passed to it to handle.
 */
package hik.common.os.axalarmmodule.setting.subsystem

import android.content.Intent

import hik.common.os.axalarmmodule.common.base.BaseContract

class SubSettingContract {
    /**
     * onGetSubSystemNameMaxLength takes nullable bounds, so an implementation must handle either
     * limit being absent.
     */
    interface ISubSettingView: BaseContract.View {
        /**
         * 初始化FragmentAdapter
         */
        fun initFragmentAdapter(showSubSystemConfig: Boolean)

        /**
         * 更新防区名称
         */
        fun updateSubSystemName(name: String)

        /**
         * 删除防区
         */
        fun onDeleteSubSystem()

        /**
         * 显示名称编辑框最大长度
         */
        fun onGetSubSystemNameMaxLength(maxLength: Int?, minLength:Int?)

        /**
         * 清除设备大图
         */
        fun onClearBackground()

        /**
         * 设置防区大图
         */
        fun onShowBackground(picturePath: String?)

        /**
         * 加载防区大图
         */
        fun loadSubSysBackground(picturePath: String?)

    }

    /**
     * deleteSubSystem accepts a null id while setSubSystemNameConfig requires one, so
     * implementations must decide what deleting with no id does.
     */
    interface ISubSettingPresenter: BaseContract.Presenter {
        /**
         * 配置防区名称
         */
        fun setSubSystemNameConfig(subSysId: Int, name: String)

        /**
         * 删除防区
         */
        fun deleteSubSystem(subSysId: Int?)

        /**
         * 获取名称最大长度
         */
        fun getSubSystemNameCap()

        /**
         * 清除防区大图
         */
        fun clearBackground()

        /**
         * 重新加载防区大图
         */
        fun getSysBackground()

        /**
         * 回调
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
