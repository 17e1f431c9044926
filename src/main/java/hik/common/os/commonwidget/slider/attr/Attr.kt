/*
 * Groups one settings object per slider feature under a single holder, each starting with zero,
 * false or null fields, while type records which features are in use.
 */
package hik.common.os.commonwidget.slider.attr

import kotlin.jvm.JvmField

/**
 * the attr of BubbleSlider
 */
class Attr {
    // the type of slider
    @JvmField
    var type = 0
    @JvmField
    var mCoreAttr = CoreAttr()
    @JvmField
    var mBubbleAttr = BubbleAttr()
    @JvmField
    var mDiscreteAttr = DiscreteAttr()
    @JvmField
    var mDegreeAttr = DegreeAttr()
    @JvmField
    var mStepAttr = StepAttr()
    @JvmField
    var mVideoAttr = VideoAttr()

    companion object {
        var TYPE_NONE = 0// normal,
        @JvmField
        var TYPE_BUBBLE = 1 // bubble
        @JvmField
        var TYPE_DISCRETE = 1 shl 1
        // Each TYPE_ value except TYPE_NONE is a separate bit (1, 2, 4, 8, 16, 32), so TYPE_BUBBLE
        // or TYPE_RANGE gives 5, and a feature is tested with and.
        @JvmField
        var TYPE_RANGE = 1 shl 2
        @JvmField
        var TYPE_DEGREE = 1 shl 3
        @JvmField
        var TYPE_STEP = 1 shl 4
        @JvmField
        var TYPE_VIDEO = 1 shl 5
    }
}
