package hik.common.os.videoplayer.callback

/**
 * <p>
 *     ログインのコールバック
 *
 * </p>
 */
interface IOSVPAfterLoginCallback {
    /**
     * 各プラットフォームで動的にログイン情報を指定します。
     */
    fun getLoginInfo() : String
}
