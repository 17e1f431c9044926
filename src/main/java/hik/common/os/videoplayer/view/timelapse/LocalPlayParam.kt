/*
 * Local variant of the timelapse play parameters, which also carries the account info.
 */
package hik.common.os.videoplayer.view.timelapse

import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource

class LocalPlayParam(playResource: IOSVPPlayResource, val accountInfo: AccountInfo) : PlayParam(playResource)
