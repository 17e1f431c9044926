/*
 * Declares a RecyclerView adapter typed to its own nested ViewHolder, so the holders that
 * onCreateViewHolder returns are the ones passed back into onBindViewHolder.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HttpHostAdapter :
    RecyclerView.Adapter<HttpHostAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    /**
     * The protected constructor limits creation to this class and its subclasses.
     */
    class ViewHolder protected constructor() :
        RecyclerView.ViewHolder(null as View)
}
