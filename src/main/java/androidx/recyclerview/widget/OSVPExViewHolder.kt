package androidx.recyclerview.widget

import android.view.View

/**
 * The base of the play-window list's row holder: a plain RecyclerView holder whose callers use
 * only its own members (itemView, adapterPosition, layoutPosition, itemViewType).
 */
open class OSVPExViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
