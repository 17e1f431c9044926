/*
 * Adds one callback to the base contract, for refreshing the landscape more button.
 */
package hik.common.os.videoplayer.view.more

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface OSVPMoreControlCallback : BaseCompControlCallback {
    fun onRefreshLandscapeMoreButton()
}
