/*
 * A capture component for the access scene that builds an OSVPAccessCaptureControl as its control.
 * It uses a single OSVPAccessCaptureEditableButton instance as both its editable button and its
 * operation button.
 */
package hik.common.os.videoplayer.view.access

import android.os.Bundle

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.capture.OSVPCaptureComp
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton

class OSVPAccessCaptureComp(fragment: hik.common.os.videoplayer.view.base.BasePlayFragment) : OSVPCaptureComp(fragment) {
    /**
     * The editableButton and operationButton getters both return this one instance, so state set
     * through either one is shared.
     */
    private val accessButton = OSVPAccessCaptureEditableButton(this)

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPAccessCaptureControl(playControl)
    }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        // A non-null target replaces curPlayResource before the base display runs; a null target
        // keeps the previous resource.
        target?.let { curPlayResource = it }
        super.displayPage(target, arg)
    }

    override val editableButton: ICustomEditableButton get() {
        return accessButton
    }
    
    override val operationButton: IOperationButton? get() {
        return accessButton
    }
}
