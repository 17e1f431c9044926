/*
 * Builds the view for a guide Component and attaches wrap-content GuideView.LayoutParams to it.
 * The params use the caller's anchor unless that anchor is -1.
 */
package hik.common.os.commonwidget.guideview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.commonwidget.guideview.component.Component

object GenerateComponentView {

    fun componentToView(
        inflater: LayoutInflater,
        c: Component,
        anchor: Int
    ): View {
        val componentView = c.getView(inflater)
        val params = GuideView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // -1 means no override: anchor 3 gives targetAnchor 3, while -1 falls back to c.anchor.
        if (anchor != -1) {
            params.targetAnchor = anchor
        } else {
            // else:use default anchor
            params.targetAnchor = c.anchor
        }
        componentView.layoutParams = params
        return componentView
    }
}
