/*
 * RecyclerView adapter whose rows use DeviceViewHolder and which acts as their click listener,
 * reading an Int from the clicked view's tag.
 */
package com.hikvision.hikconnect.axiom2.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// Every member fails when called.
class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw NullPointerException()
    }

    override fun onClick(v: View?) {
        v?.tag as Int
        throw NullPointerException()
    }

    /**
     * The protected constructor lets only subclasses of this holder call it directly.
     */
    class DeviceViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
