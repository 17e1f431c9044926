/*
 * Holds the point picture and delete button of a patrol point row, looked up once when the holder
 * is created.
 */
package hik.common.os.videoplayer.view.ptz.patrol.list

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R

class OSVPPtzPatrolPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val pointPic = itemView.findViewById<ImageView>(R.id.iv_ptz_patrol_point)
    val btnDelete = itemView.findViewById<ImageView>(R.id.iv_ptz_patrol_delete)
}
