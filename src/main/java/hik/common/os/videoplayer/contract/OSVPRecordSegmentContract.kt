package hik.common.os.videoplayer.contract

import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.callback.RecordLabelParam
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel

/**
 * リモート再生スライス
 */
interface OSVPRecordSegmentContract {
    /**
     * Events and labels are fetched separately with their own parameter types, so each result
     * arrives through its own view update.
     */
    interface IPresenter {
        /**
         * 録音セグメントに関連するイベントリストを取得します。
         * @param resource resource
         * @param param param
         */
        fun getRecordEvents(resource: IOSVPPlayResource, param: RecordEventParam)
        /**
         * 録音セグメントに関連するラベルリストを取得します。
         * @param resource resource
         * @param param param
         */
        fun getRecordLabels(resource: IOSVPPlayResource, param:RecordLabelParam)
    }
    /**
     * Each update hands back the resource and param it answers plus updateRange, so the view can
     * tell which request finished and redraw only that range.
     */
    interface IView {
        /**
         * リモート再生イベントコンポーネントの表示情報を更新する。
         * @param resource resource
         * @param param param
         * @param updateRange 更新範囲
         * @param events events
         */
        fun updateRecordEvents(resource: IOSVPPlayResource, param: RecordEventParam, updateRange: IntRange,
                               events: List<OSVPRecordEvent>)
        /**
         * リモート再生ラベルコンポーネントの表示情報を更新する。
         * @param resource resource
         * @param param param
         * @param updateRange 更新範囲
         * @param labels labels
         */
        fun updateRecordLabels(resource: IOSVPPlayResource, param: RecordLabelParam, updateRange: IntRange,
                               labels: List<OSVPRecordLabel>)
    }
}
