/*
 * Share page that takes the album resource stored by OSVPAccessRecordComp, and uses the base
 * lookup when the component is another type or nothing is stored, as after onDetach.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.record.OSVPRecordShareFragment

/**
 * 门禁录像结果分享页。
 *
 * 优先复用门禁录像组件已记录的资源。
 */
class OSVPAccessRecordShareFragment : OSVPRecordShareFragment() {

    override fun resolveAlbumPlayResource(): IOSVPPlayResource? {
        return (component as? OSVPAccessRecordComp)?.recordResultAlbumResource
            ?: super.resolveAlbumPlayResource()
    }
}
