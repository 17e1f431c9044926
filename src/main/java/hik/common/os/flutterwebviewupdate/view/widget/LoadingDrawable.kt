/*
 * Draws a loading indicator of four thin tiles in a row, each running the same pulse animation.
 * Each tile starts 200 ms after the previous one, so the pulse travels along the row. When bounds
 * change, the row is fitted into a band 20 dp high. Each tile is then placed at a fixed width and
 * spacing from the band's left edge.
 */
package hik.common.os.flutterwebviewupdate.view.widget

import android.animation.ValueAnimator
import android.graphics.Rect

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder
import com.github.ybq.android.spinkit.sprite.RectSprite
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.sprite.SpriteContainer

import app.core.AppUtils2

class LoadingDrawable : SpriteContainer() {

    override fun onBoundsChange(boundsParam: Rect) {
        super.onBoundsChange(boundsParam)
        /**
         * 格子边长
         */
        val tileWidth = AppUtils2.dpToPx(3f)

        /**
         * 格子边距
         */
        val tileSpacing = AppUtils2.dpToPx(5f)
        // With the 3 dp width and 5 dp spacing, the four tiles plus three gaps need 27 dp of
        // width.
        val clipBounds = clipSquare(boundsParam, tileWidth, tileSpacing)
        val count = childCount
        (0 until count).forEach { index ->
            val child = getChildAt(index)
            // Tile i starts i × (width + spacing) from the left. At one pixel per dp, a band
            // starting at 36 puts the tiles at 36, 44, 52 and 60.
            val left = clipBounds.left + (tileWidth * index) + (index * tileSpacing)
            child.setDrawBounds(left, clipBounds.top, left + tileWidth, clipBounds.bottom)
        }
    }

    /**
     * Produces four tiles with start delays of 0, 200, 400 and 600 ms.
     */
    override fun onCreateChild(): Array<Sprite> {
        return (0..3).map<Int, Sprite> {
            TileItem().apply {
                setAnimationDelay(it * 200)
            }
        }.toTypedArray()
    }

    /**
     * If the row is narrower than r.right, it is centred with half the leftover on each side. For
     * r.right 100 and w 27, the offset is 36 and the band spans 36 to 64. Otherwise the band
     * starts at 0 with width w. Either way, the top is 0.
     */
    private fun clipSquare(r: Rect, tileWidth: Int, tileSpacing :Int): Rect {
        val h = AppUtils2.dpToPx(20f)
        val w = childCount * tileWidth + (childCount-1) * tileSpacing
        return if(w < r.right){
            val offset = (r.right - w)/2
            Rect(r.left + offset, 0, r.right - offset, h)
        }else{
            Rect(0,0, w, h)
        }
    }

    class TileItem : RectSprite() {

        /**
         * Over 1500 ms, each tile grows to 1.7× scale and full alpha at 20% of the cycle. It is
         * back to scale 1 by 50%, and its alpha returns to 76 by 50% and stays there. The rotation
         * stays at 5 degrees throughout.
         */
        override fun onCreateAnimation(): ValueAnimator {
            val scaleFloats = arrayOf(1f, 1.7f, 1f, 1f, 1f)
            val degrees = arrayOf(5, 5, 5, 5, 5)
            val fraction = floatArrayOf(0f, 0.2f, 0.5f, 0.8f, 1f)
            return SpriteAnimatorBuilder(this).let {
                val startAlpha = 76
                val endAlpha = 255
                it.scale(fraction, *scaleFloats)
                    .alpha(fraction, startAlpha, endAlpha, startAlpha, startAlpha, startAlpha)
                    .rotate(fraction, *degrees)
                    .duration(1500)
                    .easeInOut(*fraction)
                    .build()
            }
        }

        init {
            rotate = 5
        }
    }

}
