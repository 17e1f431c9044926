package hik.common.os.videoplayer.contract

import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.mvp.IBasePresenter
import hik.common.os.playersdk.view.PlayView

interface RecordDownloadContract {
    /**
     * Download and playback report through separate callbacks; failures pass an error code string
     * rather than a message.
     */
    interface IView: IBaseView {
        /**
         * ダウンロード失敗時
         * @param errorCode errorCode
         */
        fun handleDownloadFail(errorCode: String)
        /**
         * ダウンロード成功時
         */
        fun handleDownloadSuccess()
        /**
         * 再生失敗時
         * @param errorCode errorCode
         */
        fun handlePlaybackFail(errorCode: String)
        /**
         * 再生終了時
         */
        fun handlePlaybackFinish()
        /**
         * 再生されたとき
         */
        fun handlePlaybackSuccess()
        fun showPlaybackInit()
        /**
         * IframeFilePathの設定
         * @param filePath filePath
         */
        fun setFrontCoverBitmap(filePath: String?)
        /**
         * ダウンロードを開始する
         */
        fun handleStartDownload()
        /**
         * ダウンロード進捗を更新します。
         * @param percent percent
         */
        fun updateDownloading(percent: Int)
        /**
         * Supplies the PlayView that playback is drawn into; the return type is non-null, so the
         * view must already hold one.
         */
        fun getPlayView() : PlayView
        /**
         * 一時停止
         */
        fun showPause()
        /**
         * ローディングの再描画を配置します。
         * @param percent percent
         */
        fun showPlaybackLoading(percent: Int)
        /**
         * プレゼンテーション更新を再生します。
         * @param playTime playTime
         */
        fun updatePlaybackTime(playTime: Long)
    }

    /**
     * All times are in milliseconds and verifyCode may be null. playStatus is nullable, so callers
     * must handle a missing status. isDownloading and isPlaying let callers check state before
     * stopping.
     */
    interface IPresenter: IBasePresenter<IView> {
        /**
         * ダウンロードタスクを開始する
         * @param verifyCode verifyCode
         * @param slideStartMillis slideStartMillis
         * @param selectedStartMillis selectedStartMillis
         * @param selectedEndMillis 終了時刻
         */
        fun startDownload(verifyCode: String?, slideStartMillis: Long,
                          selectedStartMillis: Long, selectedEndMillis: Long)
        /**
         * 再生ビューに再生を開始する
         * @param verifyCode verifyCode
         * @param startTimeMillis startTimeMillis
         * @param endTimeMillis 終了
         */
        fun startPlayback(verifyCode: String?, startTimeMillis: Long, endTimeMillis: Long)
        /**
         * 再生を停止します。
         */
        fun stopPlayback()
        /**
         * ダウンロードタスクを停止します。
         */
        fun stopDownload()
        /**
         * 画像をキャプチャする
         * @param path 画像ローカルパス
         */
        fun capturePic(path: String)
        /**
         * ファイル名を生成する。
         */
        fun generateNewMediaPath()
        /**
         * 再生を一時停止する。
         */
        fun pausePlayback()
        /**
         * ダウンロード中かどうか
         * @return bool
         */
        fun isDownloading() : Boolean
        /**
         * プレイビューの再生状態を取得する
         * @return status
         */
        fun playStatus() : Int?
        /**
         * 最前換画像表示のポリシーを設定します。
         * @param needCapture needCapture
         * @param needShow needShow
         * @param isDownload isDownload
         */
        fun showCoverBackground(
            needCapture: Boolean,
            needShow: Boolean,
            isDownload: Boolean
        )
        /**
         * 再生中かどうかを判断する
         * @return bool
         */
        fun isPlaying() : Boolean
    }
}
