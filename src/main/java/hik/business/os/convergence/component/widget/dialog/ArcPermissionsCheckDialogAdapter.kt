/*
 * A RecyclerView adapter whose rows are inflated from the user-permission item layout. Each row is
 * wrapped in a plain Holder that keeps no references to child views.
 */
package hik.business.os.convergence.component.widget.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.R

class ArcPermissionsCheckDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder
    {
        var layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // The parent is passed with attachToRoot set to false, so the row gets layout params
        // suited to the RecyclerView and the RecyclerView attaches it itself.
        val view: View = layoutInflater.inflate(R.layout.activity_config_hc_user_permission_item, parent, false)
        val holder = Holder(view)
        val itemSelectIv: ImageView? = view.findViewById(R.id.permission_select)
        val itemContentTv: TextView? = view.findViewById(R.id.permission_name)
        return holder
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int)
    {
        val holder: Holder? = holder as Holder
        throw NullPointerException()
    }
    override fun getItemCount(): Int {
        throw NullPointerException()
    }
    /**
     * Keeps only the row view handed to RecyclerView.ViewHolder; any child views must be looked up
     * from itemView.
     */
    class Holder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }
}
