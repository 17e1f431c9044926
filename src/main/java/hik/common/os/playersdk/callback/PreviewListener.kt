package hik.common.os.playersdk.callback

/**
 * 预览结果回调
 *
 */
interface PreviewListener : PlayListener
