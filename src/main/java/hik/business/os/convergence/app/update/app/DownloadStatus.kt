package hik.business.os.convergence.app.update.app

enum class  DownloadStatus {
    DOWN_LOADING, // 正在从服务器里下载
    DOWN_LOADED, // 下载完成
    FAILED, // 服务器下载错误
    ALREADY_DOWNLOADING // 已经处于下载中

}
