/*
 * Draws four thin rectangular tiles in a row as a loading indicator built from SpinKit sprites.
 * onCreateChild makes the tiles with staggered start delays. onBoundsChange lays them out side by
 * side in a strip of fixed height. Each TileItem runs the same looping pulse of scale and opacity.
 */
package hik.common.os.deviceconfigwebview.view

import android.animation.ValueAnimator
import android.graphics.Rect
import app.core.AppUtils2
import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder
import com.github.ybq.android.spinkit.sprite.RectSprite
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.sprite.SpriteContainer

/**
 *  loading效果
 *
 */
internal class LoadingDrawable : SpriteContainer() {

    override fun onCreateChild(): Array<Sprite> {
        return arrayOfNulls<Sprite>(4).apply {
            for (i in 0 until 4) {
                this[i] = TileItem().also {
                    // Delays of 0, 200, 400 and 600 ms make the pulse travel from left to right.
                    it.setAnimationDelay(i * 200)
                }
            }
        }.requireNoNulls()
    }

    /**
     * 裁剪绘制区域（水平居中)
     *
     * 注: 统一高度
     */
    private fun clipSquare(rect: Rect, width: Int, space: Int): Rect {
        //高度
        val bottom = AppUtils2.dpToPx(20f)

        val drawRect = Rect()

        // With 3 dp tiles, 5 dp gaps and four children, this is 4*3 + 3*5 = 27 dp.
        val contentWidth = width * childCount + ((childCount - 1) * space)

        // The row is centred only when it fits. Otherwise it starts at 0 and ends at contentWidth.
        // Top stays 0 in both cases.
        if (contentWidth < rect.right) {

            drawRect.left = rect.left + ((rect.right - contentWidth) / 2)

            drawRect.right = rect.right - ((rect.right - contentWidth) / 2)

            drawRect.bottom = bottom
        } else {
            drawRect.left = 0

            drawRect.right = contentWidth

            drawRect.bottom = bottom
        }

        return drawRect
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val tileWidth = AppUtils2.dpToPx(3f)
        val tileSpace = AppUtils2.dpToPx(5f)
        val childBounds = clipSquare(bounds, tileWidth, tileSpace)
        val count = childCount
        for (i in 0 until count) {
            val sprite = getChildAt(i)
            // Tile i starts i*(tileWidth + tileSpace) from the strip's left edge, so tile 2 starts
            // 16 dp in.
            val left: Int = ((i * tileWidth) + childBounds.left) + (i * tileSpace)
            sprite.setDrawBounds(left, childBounds.top, left + tileWidth, childBounds.bottom)
        }
    }


    class TileItem : RectSprite() {
        init {
            setRotate(5)
        }

        override fun onCreateAnimation(): ValueAnimator {
            // 255*3/10 is 76, so a tile stays dim except at fraction 0.2, where it reaches full
            // alpha and its 1.7 scale peak.
            val alphas = arrayOf(255 * 3 / 10, 255, 255 * 3 / 10, 255 * 3 / 10, 255 * 3 / 10)

            val rotates = arrayOf(5, 5, 5, 5, 5)
            val scale = arrayOf(1f, 1.7f, 1f, 1f, 1f)
            val fractions = floatArrayOf(0f, 0.2f, 0.5f, 0.8f, 1f)

            return SpriteAnimatorBuilder(this).scale(fractions, *scale).alpha(fractions, *alphas)
                    .rotate(fractions, *rotates).duration(1500).easeInOut(*fractions)
                    .build()
        }
    }
}
