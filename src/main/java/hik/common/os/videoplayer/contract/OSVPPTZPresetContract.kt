package hik.common.os.videoplayer.contract

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPMiveTro

/**
 * プリセットのインターフェイスを定義します。
 */
interface OSVPPTZPresetContract {
    /**
     * Preset list, edit and delete for a resource; destroy is the only teardown in this contract.
     */
    interface IPresenter {
        /**
         * プリセットリスト
         * @param resource resource
         */
        fun getPresetList(resource: IOSVPPlayResource)
        /**
         * 編集プリセット
         * @param info info
         */
        fun editPreset(info: IOSVPMiveTro)
        /**
         * プリセットの削除
         * @param info info
         */
        fun deletePreset(info: IOSVPMiveTro)
        /**
         * 離脱
         */
        fun destroy()
    }
    /**
     * updatePreset refreshes one preset by resourceId, while updatePresetList replaces the whole
     * list for a resource.
     */
    interface IView {
        /**
         * 更新プリセット
         * @param resourceId resourceId
         * @param preset preset
         */
        fun updatePreset(resourceId: String,preset: IOSVPMiveTro)
        /**
         * 更新プリセット
         * @param resource resource
         * @param list list
         */
        fun updatePresetList(resource: IOSVPPlayResource, list: List<IOSVPMiveTro>)
        /**
         * ErrorMsg
         * @param msg msg
         */
        fun showErrorMsg(msg: String)
    }
}
