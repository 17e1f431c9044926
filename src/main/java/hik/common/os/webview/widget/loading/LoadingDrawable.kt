/*
 * Draws a four-tile loading indicator with the SpinKit sprite classes. onCreateChild makes four
 * rectangle sprites whose animations start 200 apart, and onBoundsChange lays them out side by
 * side in one 20dp-high row. Each tile pulses larger and brighter in turn, so the highlight
 * travels along the row.
 */
package hik.common.os.webview.widget.loading

import android.animation.ValueAnimator
import android.graphics.Rect

import app.core.AppUtils2

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder
import com.github.ybq.android.spinkit.sprite.RectSprite
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.sprite.SpriteContainer

class LoadingDrawable : SpriteContainer() {

    // Area for one row of tiles, 20dp high; centered horizontally when it fits
    private fun clipSquare(clip: Rect, size: Int, pdSize: Int): Rect {
        val right: Int
        val height = AppUtils2.dpToPx(20f)
        // Row width counts every tile plus the gaps between them: 4 tiles of size 3 with gaps of 5
        // give 12 + 15 = 27.
        val width = size * childCount + pdSize * (childCount - 1)
        if (width < clip.right) {
            // Integer halving can widen the row by one: a clip ending at 100 with width 27 gives
            // dx 36, so the row spans 36 to 64.
            val dx = (clip.right - width) / 2
            right = clip.right - dx
            val left = clip.left + dx
            return Rect(left, 0, right, height)
        }
        // When the row does not fit, it starts at 0 and keeps its full width, running past the
        // right edge.
        return Rect(0, 0, width, height)
    }


    override fun onBoundsChange(boundsParam: Rect) {
        super.onBoundsChange(boundsParam)
        val size = AppUtils2.dpToPx(3f)
        val pdSize = AppUtils2.dpToPx(5f)
        val clipSquare = clipSquare(boundsParam, size, pdSize)
        for (i in 0 until childCount) {
            val sprite = getChildAt(i)
            // Tile i starts i tile widths plus i gaps from the row's left, so with size 3 and gap
            // 5 tile 2 starts 16 in.
            val left = clipSquare.left + i * size + i * pdSize
            val top = clipSquare.top
            val right = left + size
            val bottom = clipSquare.bottom
            sprite.setDrawBounds(left, top, right, bottom)
        }
    }

    override fun onCreateChild(): Array<Sprite> {
        val sprites = arrayOfNulls<Sprite>(4)
        for (i in sprites.indices) {
            sprites[i] = TileItem().apply {
                // The delays come out as 0, 200, 400 and 600, which staggers the pulses from left
                // to right.
                setAnimationDelay(200 * i)
            }
        }
        // requireNoNulls cannot throw here because the loop filled every slot.
        return sprites.requireNoNulls()
    }

    /**
     * Rectangle sprite held at rotation 5. Its 1500-long animation peaks at the 0.2 key frame with
     * scale 1.7 and alpha 255, and stays at scale 1 and alpha 76 at the other key frames.
     */
    class TileItem : RectSprite() {
        init {
            setRotate(5)
        }

        override fun onCreateAnimation(): ValueAnimator {
            val fractions = floatArrayOf(0f, 0.2f, 0.5f, 0.8f, 1f)
            // Every rotation key frame is 5, which matches the value set in init, so the tile
            // never turns.
            val rotations = arrayOfNulls<Int>(5)
            for (i in rotations.indices) {
                rotations[i] = 5
            }
            // The same fractions serve both as key-frame times and as the easing points.
            return SpriteAnimatorBuilder(this).scale(fractions,
                    1.0f, 1.7f, 1.0f, 1.0f, 1.0f
            ).alpha(fractions, 76, 255, 76, 76, 76
            ).rotate(fractions,
                    * rotations
            ).duration(1500).easeInOut(*fractions).build()
        }
    }
}
