/*
 * Supplies a guide-overlay component anchored below its target, whose layout has an OK button that
 * ends the guide through GuideViewHelper's skip(). Building the view also sets the
 * "KEY_DEVICE_WIZARD_GUIDE" flag in the "AX_ALARM" preference store.
 */
package hik.common.os.axalarmmodule.wizard.stepthree.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.commonwidget.guideview.GuideBuilder
import hik.common.os.commonwidget.guideview.GuideInfo
import hik.common.os.commonwidget.guideview.GuideViewHelper
import hik.common.os.commonwidget.guideview.component.Component

class WizardDevInstallComponent(private val mGuideInfo: GuideInfo) : Component {
    override val anchor: Int get() {
        return Component.ANCHOR_BOTTOM
    }

    override fun getView(inflater: LayoutInflater): View {
        // The parent is null, so the root view's layout_* attributes in the XML are not applied.
        var component = inflater.inflate(R.layout.guideview_wizard_axalarmmodule, null)
        component.findViewById<Button>(R.id.btn_wizard_guide_ok)
                ?.setOnClickListener {
                    GuideViewHelper.instance.skip()
                }
        // Remember that the device wizard guide has been shown
        var mAlarmUtil = AlarmSPUtils.getInstance("AX_ALARM")
        // This runs on every getView call, before any tap on OK; the safe call skips the write if
        // getInstance returns null.
        mAlarmUtil?.put("KEY_DEVICE_WIZARD_GUIDE", true)
        return component
    }

    override val guideInfo: GuideInfo get() {
        return mGuideInfo;
    }

    /**
     * The empty body means visibility changes are never reported to the listener.
     */
    override fun setOnVisibilityChangedListener(onVisibilityChangedListener: GuideBuilder.OnVisibilityChangedListener?) {
    }
}
