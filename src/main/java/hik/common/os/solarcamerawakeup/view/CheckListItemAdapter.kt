/*
 * Shows a list of check steps, each with a label and a status icon. The icon is hidden while a
 * step is idle, shows a success or error image once it finishes, and spins a loading image while
 * it runs. setData replaces the whole list, but it makes no notify call, so the RecyclerView
 * redraws only when something else refreshes it.
 */
package hik.common.os.solarcamerawakeup.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.solarcamerawakeup.CheckListItem
import hik.common.os.solarcamerawakeup.R

class CheckListItemAdapter : RecyclerView.Adapter<CheckListItemAdapter.ViewHolder>() {
    private val sourceData = ArrayList<CheckListItem>()
    override fun getItemCount(): Int {
        return sourceData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_checklist_item, parent, false)
        return ViewHolder(itemView)
    }

    fun setData(data: List<CheckListItem>) {
        this.sourceData.clear()
        this.sourceData.addAll(data)
    }

    /**
     * Holders are recycled, so each branch resets whatever animation a previous item may have left
     * on the icon.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = sourceData[position]

        holder.itemName.setText(item.itemStatusLabelRes)
        when (item.status) {
            CheckListItem.Status.IDLE -> {
                with(holder.statusView) {
                    visibility = View.INVISIBLE
                    clearAnimation()
                }
            }
            CheckListItem.Status.SUCCESS -> {
                with(holder.statusView) {
                    clearAnimation()
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_check_status_success)
                }
            }
            CheckListItem.Status.FAILED -> {
                with(holder.statusView) {
                    clearAnimation()
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_check_status_error)
                }
            }
            CheckListItem.Status.LOADING -> {
                with(holder.statusView) {
                    visibility = View.VISIBLE
                    // Starting the rotation only when none is attached keeps repeated binds of a
                    // loading row from restarting the spin; the other three states clear the
                    // animation first.
                    if (animation == null) {
                        setImageResource(R.drawable.ic_check_status_loading)
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.rotaterepeat
                            ).apply {
                                // A linear interpolator keeps the rotation speed constant, so each
                                // repeat flows into the next without speeding up or slowing down.
                                interpolator = LinearInterpolator()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks up the label and icon once per inflated row so that binds reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemName: TextView = itemView.findViewById(R.id.tv_check_item)
        val statusView: ImageView = itemView.findViewById(R.id.iv_status)
    }
}
