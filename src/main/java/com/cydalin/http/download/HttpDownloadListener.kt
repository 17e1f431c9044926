package com.cydalin.http.download

/**
* 下载状态监听器，定义下载全流程回调
*/
interface HttpDownloadListener {
   /**
    * 下载成功回调
    * @param filePath 本地保存的文件路径
    */
   fun onSuccess(filePath: String)

   /**
    * 下载失败回调
    * @param errorCode 错误码
    * @param errorMsg 错误描述
    */
   fun onError(errorCode: Int, errorMsg: String)

   /**
    * 下载进度回调
    * @param progress 下载进度（百分比）
    * @param downloadedBytes 当前已下载字节数
    * @param totalBytes 文件总字节数
    */
   fun onProgress(progress: Int, downloadedBytes: Long, totalBytes: Long)

   /**
    * 下载重启回调
    * @param reason 重启原因
    */
   fun onRestart(reason: String)
}
