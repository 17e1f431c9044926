package hik.common.os.videoplayer.contract

import hik.common.os.videoplayer.model.IOSVPAlarmOutput
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * アラーム出力の契約を宣言します。
 */
interface OSVPAlarmOutputContract {
    /**
     * Requests for one play resource; results and errors come back through IView, and
     * handleAlarmOutput switches a single output on or off.
     */
    interface IPresenter {
        /**
         * アラーム出力リストを要求します。
         * @param resource resource
         */
        fun requestAlarmOutputList(resource: IOSVPPlayResource)
        /**
         * アラーム出力リソースへのコントロール（開く/閉じる）
         * @param resource resource
         * @param isOpen isOpen
         */
        fun handleAlarmOutput(resource: IOSVPAlarmOutput, isOpen: Boolean)
    }
    /**
     * The list update names the resource it belongs to, while single-output updates are matched by
     * string id only.
     */
    interface IView {
        /**
         * アラーム出力リストを更新する。
         * @param resource resource
         * @param list list
         */
        fun updateAlarmOutPutList(resource: IOSVPPlayResource, list: List<IOSVPAlarmOutput>)
        /**
         * アラーム出力リソースの状態を更新する。
         * @param id id
         * @param isOpen isOpen
         */
        fun updateAlarmOutPut(id:String,isOpen: Boolean)
        /**
         * ErrorMsg
         * @param msg msg
         */
        fun showErrorMsg(msg: String)
    }
}
