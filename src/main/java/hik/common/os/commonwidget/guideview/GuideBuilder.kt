/*
 * Collects the settings for one guide step and turns them into a Guide. Most setters write into
 * one GuideViewConfiguration and return the builder so calls can be chained. The component,
 * visibility listener and immersive flag are kept in fields instead. createGuide passes the
 * configuration and component to a new Guide, copies the immersive flag, and attaches the listener
 * to the component.
 */
package hik.common.os.commonwidget.guideview

import android.view.View
import hik.common.os.commonwidget.guideview.component.Component
import hik.common.os.commonwidget.guideview.configuration.GuideViewConfiguration

class GuideBuilder {
    /**
     * One configuration per builder; every target, padding, stroke and colour setter writes here,
     * and each createGuide call passes this same instance on.
     */
    private var configuration = GuideViewConfiguration()
    private var mComponent: Component? = null
    private var mOnVisibilityChangedListener: OnVisibilityChangedListener? = null
    private var isSupportImmersive = false

    interface OnVisibilityChangedListener {
        fun onStep()

        fun onSkip()
    }

    /**
     * The listener is attached only here, so a listener set after createGuide does not reach
     * guides already created.
     */
    fun createGuide(): Guide {
        val guide = Guide()
        guide.setConfiguration(configuration)
        guide.setComponent(mComponent)
        guide.isSupportImmersive = isSupportImmersive
        // With no component set, the listener is attached nowhere and the Guide receives a null
        // component.
        mComponent?.setOnVisibilityChangedListener(mOnVisibilityChangedListener)
        return guide
    }

    fun setAnchor(anchor: Int): GuideBuilder {
        configuration.setAnchor(anchor)
        return this
    }

    /**
     * pop out a component
     */
    fun setComponent(component: Component): GuideBuilder {
        this.mComponent = component
        return this
    }

    fun setContentViewPaddingLeft(paddingLeftDp: Int): GuideBuilder {
        configuration.setContentPaddingLeft(paddingLeftDp)
        return this
    }

    fun setContentViewPaddingRight(paddingRightDp: Int): GuideBuilder {
        configuration.setContentPaddingRight(paddingRightDp)
        return this
    }

    /**
     * whether or not the target need stroke
     */
    fun setDrawTargetStroke(drawTargetStroke: Boolean): GuideBuilder {
        configuration.setDrawTargetStroke(drawTargetStroke)
        return this
    }

    /**
     * the color placed around the target
     */
    fun setFullingColorId(colorId: Int): GuideBuilder {
        configuration.setFullingColorId(colorId)
        return this
    }

    fun setOnVisibilityChangedListener(onVisibilityChangedListener: OnVisibilityChangedListener): GuideBuilder {
        this.mOnVisibilityChangedListener = onVisibilityChangedListener
        return this
    }

    /**
     * the color of stroke
     */
    fun setStrokeColorId(strokeColorId: Int): GuideBuilder {
        configuration.setStrokeColorId(strokeColorId)
        return this
    }

    /**
     * the width of stroke
     */
    fun setStrokeWidth(strokeWidthDp: Int): GuideBuilder {
        configuration.setStrokeWidth(strokeWidthDp)
        return this
    }

    /**
     * 是否支持沉浸式,默认false
     */
    fun setSupportImmersive(isSupportImmersive: Boolean) {
        // createGuide copies this flag to the Guide, and GuideViewHelper uses it to choose the
        // offset-Y show and update paths.
        this.isSupportImmersive = isSupportImmersive
    }

    fun setTargetCorner(cornerDp: Int): GuideBuilder {
        configuration.setCorner(cornerDp)
        return this
    }


    fun setTargetPadding(paddingDp: Int): GuideBuilder {
        configuration.setPadding(paddingDp)
        return this
    }

    /**
     * the padding of target view
     */
    fun setTargetPaddingBottom(paddingBottomDp: Int): GuideBuilder {
        configuration.setPaddingBottom(paddingBottomDp)
        return this
    }


    /**
     * the padding of target view
     */
    fun setTargetPaddingLeft(paddingLeftDp: Int): GuideBuilder {
        configuration.setPaddingLeft(paddingLeftDp)
        return this
    }

    /**
     * the padding of target view
     */
    fun setTargetPaddingRight(paddingRightDp: Int): GuideBuilder {
        configuration.setPaddingRight(paddingRightDp)
        return this
    }

    /**
     * the padding of target view
     */
    fun setTargetPaddingTop(paddingTopDp: Int): GuideBuilder {
        configuration.setPaddingTop(paddingTopDp)
        return this
    }

    /**
     * set the target view
     */
    fun setTargetView(v: View): GuideBuilder {
        configuration.setTargetView(v)
        return this
    }


}
