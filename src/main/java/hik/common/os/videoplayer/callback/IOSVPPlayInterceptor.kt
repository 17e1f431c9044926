/*
 * Optional hook that takes a play resource and play mode, with an empty default body.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.model.IOSVPPlayResource

interface IOSVPPlayInterceptor {

    fun beforeStartPlay(playResource: IOSVPPlayResource, playMode: Int) {}
}
