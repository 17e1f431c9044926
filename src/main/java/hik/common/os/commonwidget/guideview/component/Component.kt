/*
 * Sets the contract a guide step component fulfils: it builds its own view from a LayoutInflater,
 * reports which side of the highlighted anchor it sits on, exposes the GuideInfo it renders, and
 * holds a visibility listener. The companion holds integer codes for highlight shapes, anchor
 * sides and alignment.
 */
package hik.common.os.commonwidget.guideview.component

import android.view.LayoutInflater
import android.view.View

import hik.common.os.commonwidget.guideview.GuideBuilder
import hik.common.os.commonwidget.guideview.GuideInfo

interface Component {
    /**
     * 视图
     * @return View
     */
    fun getView(inflater: LayoutInflater): View

    /**
     * 锚点位置
     */
    val anchor: Int

    /**
     * 引导信息
     */
    val guideInfo: GuideInfo

    /**
     * Default returns null; each component in this package overrides it to hand back its stored
     * listener.
     */
    fun getOnVisibilityChangedListener(): GuideBuilder.OnVisibilityChangedListener? = null

    fun setOnVisibilityChangedListener(onVisibilityChangedListener: GuideBuilder.OnVisibilityChangedListener?)

    /**
     * Shape codes are 0 and 1, anchor sides 1 to 5 and fit flags multiples of 0x10, so a shape
     * code and an anchor side can share a value and only the context tells them apart.
     */
    companion object {
        /**
         * 圆角矩形
         */
        const val ROUNDRECT = 0

        /**
         * 圆形
         */
        const val CIRCLE = 1

        /**
         * 锚点的上方
         */
        val ANCHOR_TOP = 1

        /**
         * 锚点的下方
         */
        val ANCHOR_BOTTOM = 2

        /**
         * 锚点的左方
         */
        val ANCHOR_LEFT = 3

        /**
         * 锚点的右方
         */
        val ANCHOR_RIGHT = 4

        /**
         * 锚点
         */
        val ANCHOR_OVER = 5

        /**
         * 居于同一位置
         */
        val FIT_START = 0x10

        /**
         * 居于同一位置
         */
        val FIT_CENTER = 0x20

        /**
         * 居于同一位置
         */
        val FIT_END = 0x30
    }
}
