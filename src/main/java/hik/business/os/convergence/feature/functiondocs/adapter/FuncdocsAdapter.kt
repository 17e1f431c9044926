/*
 * Declares a RecyclerView adapter that overrides item count, view type, holder creation and
 * binding, with its nested FuncdocsViewHolder as the holder type.
 */
package hik.business.os.convergence.feature.functiondocs.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FuncdocsAdapter : RecyclerView.Adapter<FuncdocsAdapter.FuncdocsViewHolder>() {

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    class FuncdocsViewHolder protected constructor() : RecyclerView.ViewHolder(null as android.view.View) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuncdocsViewHolder {
        if (viewType == 0) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun getItemViewType(position: Int): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: FuncdocsViewHolder, position: Int) {
        throw NullPointerException()
    }




}
