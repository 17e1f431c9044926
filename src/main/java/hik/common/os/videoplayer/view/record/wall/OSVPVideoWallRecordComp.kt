/*
 * Specializes the record component for a video wall. Both orientations get the same kind of view.
 * A single OSVPVideoWallRecordEditableButton serves as both the operation button and the editable
 * button, so any state that button holds is shared between the two roles.
 */
package hik.common.os.videoplayer.view.record.wall

import android.content.Context

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.record.videowall.OSVPVideoWallRecordEditableButton
import hik.common.os.videoplayer.view.window.record.videowall.OSVPVideoWallRecordView

class OSVPVideoWallRecordComp(fragment: BasePlayFragment) : OSVPRecordComp(fragment) {

    /**
     * This is created once per component and given this component, and both getters below return
     * this same object.
     */
    private val videoWallButton = OSVPVideoWallRecordEditableButton(this)

    override fun createPortView(context: Context): WindowAttView {
        return OSVPVideoWallRecordView(context)
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPVideoWallRecordView(context)
    }

    override val operationButton: IOperationButton? get() {
        return videoWallButton
    }

    override val editableButton: ICustomEditableButton get() {
        return videoWallButton
    }
}
