package hik.common.os.videoplayer.view.download.presenter

import hik.common.os.timebar.MarkRect

/**
 * 将聚合后的标记区域回调给调用方
 */
fun notifyMarkCluster(callback: (List<MarkRect>) -> Unit, result: List<MarkRect>) = callback(result)
