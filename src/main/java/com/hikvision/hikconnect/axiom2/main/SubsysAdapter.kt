/*
 * Renders subsystems in a RecyclerView, one row per list entry, and turns a row tap into an arm or
 * disarm request on the listener passed in. The list is held as given and nothing in the class
 * reassigns it, so rows change only when the caller alters that list and refreshes the adapter.
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindSubsys, and the
 * two must stay paired because binding casts the holder.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R.drawable as DRAWABLE
import com.hikvision.hikconnect.axiom2.R.id
import com.hikvision.hikconnect.axiom2.R.layout as LAYOUT
import com.hikvision.hikconnect.axiom2.R.string as STRING
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

@Deprecated("")
class SubsysAdapter(context: Context, subsystems: List<SubsysInfo>, listener: SubsysActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * inflater, subsystems and listener are set from the constructor's arguments.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private var subsystems: List<SubsysInfo> = subsystems
    interface SubsysActionListener {
        fun onArm(id: Int)
        fun onDisarm(id: Int)
    }

    private var listener: SubsysActionListener = listener

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(group, i)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because every holder comes from inflateViewHolder; adding another view
        // type would need a matching branch here.
        bindSubsys(vh as SubsysViewHolder, i)
    }

    fun getListener(): SubsysActionListener{
        return listener
    }


    /**
     * viewType is ignored, so every row uses the same layout.
     */
    fun inflateViewHolder(parent: ViewGroup, viewType: Int): SubsysViewHolder{
        val view = inflater.inflate(LAYOUT.item_subsys_axiom2_component, parent, false)
        return SubsysViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subsystems.size
    }

    fun bindSubsys(vh: SubsysViewHolder, position: Int){
        val info = subsystems[position]
        vh.nameView.text = info.name
        // subsystem alarming status priority is high.
        if (info.alarm == true){
            vh.statusView.setText(STRING.alarming)
            vh.iconView.setImageResource(DRAWABLE.clear_alarm_ing)
        }else {
            // When the subsystem is not alarming, status must be non-null or the !! throws; the
            // enum entry supplies both the text and the icon resource.
            vh.statusView.setText(info.status!!.textResId)
            vh.iconView.setImageResource(info.status!!.imgResId)
        }
        // The background depends only on status, not on alarm, so an alarming subsystem in away or
        // stay still gets the armed background.
        if (info.status == SubStatusEnum.away || info.status == SubStatusEnum.stay){
            vh.itemView.setBackgroundResource(DRAWABLE.item_subsys_background_arm)
        }else {
            vh.itemView.setBackgroundResource(DRAWABLE.item_subsys_background_disarm)
        }
        // A tap disarms for any status other than disarm, a null status included, and arms only
        // from disarm; the lambda keeps the entry bound at this moment.
        vh.itemView.setOnClickListener{ v ->
            if (info.status != SubStatusEnum.disarm){
                listener.onDisarm(info.id)
            }else{
                listener.onArm(info.id)
            }
        }
    }

    class SubsysViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(id.tv_subsystem_name)
        val statusView: TextView = view.findViewById(id.tv_status)
        val iconView: ImageView = view.findViewById(id.iv_arm_status)
    }
}
