package ezpm.handler

/**
 * The cloud-storage channel list's switch callback: a channel row's switch reports its camera
 * number and whether it was turned on.
 */
fun interface ChannelActionHandler {
    fun onChannelSwitch(cameraNo: Int, enabled: Boolean)
}
