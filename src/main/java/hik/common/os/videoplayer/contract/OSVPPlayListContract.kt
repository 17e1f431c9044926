/*
 * Pairs a presenter that fetches the recently played resources of a group with a view that
 * receives either that list or a failure message.
 */
package hik.common.os.videoplayer.contract

import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * プレイリストの契約を宣言します。
 */
interface OSVPPlayListContract {
    interface IPresenter {
        fun destroy()

        /**
         * 最近再生したリストを取得する。
         * @param groupId groupId
         */
        fun getRecentPlayedList(groupId: String)
    }
    interface IView {
        /**
         * 更新最近再生リスト
         * @param list list
         */
        fun updateRecentPlayedList(list: List<IOSVPPlayResource>)
        fun handleLoadFailure(msg: String)
    }
}
