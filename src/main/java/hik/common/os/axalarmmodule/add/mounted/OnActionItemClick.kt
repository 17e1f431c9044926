/*
 * Callback for a tap on one channel entry, given that channel's ChannelInfo.
 */
package hik.common.os.axalarmmodule.add.mounted

import hik.common.os.axalarmmodule.model.AddCustomSirenInfo

interface OnActionItemClick {
    fun onClick(channelInfo: AddCustomSirenInfo.ChannelInfo)
}
