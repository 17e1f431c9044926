/*
 * Holds the root LinearLayout and email TextView of an inflated row, found once when the holder is
 * built so that binding needs no further lookups.
 */
package hik.business.os.convergence.feature.account.login.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.R

class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootLayout: LinearLayout = itemView.findViewById(R.id.rootView)
    val emailView: TextView = itemView.findViewById(R.id.email)
}
