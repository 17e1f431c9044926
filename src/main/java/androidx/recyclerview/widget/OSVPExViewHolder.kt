package androidx.recyclerview.widget

import android.view.View

/**
 * The base of the play-window list's row holder: a RecyclerView holder that, standing in
 * RecyclerView's package, can also move itself to another position (the video wall's drag swap).
 */
open class OSVPExViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Gives the holder [position], after the adapter swapped its row with another. */
    fun setPosition(position: Int) {
        mPosition = position
    }
}
