package hik.common.os.commondownload

/**
 * onProgress: 下载进度
 * onSuccess: 下载成功
 * onError: 下载失败
 */
interface FlutterWebUpdateListener {
    fun onError(moduleName: String, e: Throwable)
    /**
     * @param filePath 是对应下载到的web
     */
    fun onSuccess(moduleName: String, filePath: String, onComplete: ()-> Unit)
    /**
     * Progress arrives as a String, so parse it before using it as a number.
     */
    fun onProgress(moduleName: String, progress: String)
    fun onCancel(moduleName: String)
}
