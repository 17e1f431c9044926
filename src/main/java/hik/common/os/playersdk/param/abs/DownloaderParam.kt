/*
 * Abstract base for downloader parameters: device serial, channel number and an optional account.
 */
package hik.common.os.playersdk.param.abs

import hik.common.os.ezdevicemgr.model.account.AccountInfo

abstract class DownloaderParam constructor(
    var deviceSerial: String,
    var channelNo: Int,
    var accountInfo: AccountInfo?
)
