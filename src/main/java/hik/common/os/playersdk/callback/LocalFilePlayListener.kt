package hik.common.os.playersdk.callback

/**
 * 本地文件播放结果回调
 */
interface LocalFilePlayListener : PlayListener
