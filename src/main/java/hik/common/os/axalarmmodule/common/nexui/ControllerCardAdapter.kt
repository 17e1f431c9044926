/*
 * Shows a list of ControllerInfo entries as clickable cards in a RecyclerView and draws each card
 * from its cardStatus. Three selection styles pick among colour and image fields, while any other
 * status hides the card body and spins a shared loading animation. Callers fill the list through
 * setData and then toggle enablement or mark one card as loading. Each of these changes the
 * entries in place and redraws every row. Taps on the card and on the more-icon area both reach
 * the single onItemClick callback, but card taps are first filtered by enablement and loading
 * state.
 */
package hik.common.os.axalarmmodule.common.nexui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.common.R

class ControllerCardAdapter : RecyclerView.Adapter<ControllerCardAdapter.ViewHolder>() {

    /**
     * Public and mutable: edits made straight to this list send no notify call, so the rows only
     * catch up when a setter here runs or a notify is issued.
     */
    val dataList: MutableList<ControllerInfo> = ArrayList()

    /**
     * Created on the first bind of a loading card and then shared by every loading row; the other
     * branches only clear it from the icon once it exists.
     */
    private var loadingAnim: Animation? = null

    /**
     * Receives the position, the entry and the clicked view, which is the card root or the
     * more-icon layout, so a listener can tell the two apart by the view.
     */
    var onItemClick: ((Int, ControllerInfo, View) -> Unit)? = null

    /**
     * Ids equal positions, so an id follows the slot, not the entry, after setData replaces the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.control_card_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Sets the same enablement on every entry and redraws all rows; cardStatus is untouched, so a
     * loading card stays loading.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setControllerCardAllEnable(enable: Boolean) {
        dataList.forEach {
            it.isEnable = enable
        }
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list, such as -1, are ignored with no redraw. Otherwise every card is
     * disabled and only the chosen one is re-enabled and set to Loading. For example, with three
     * cards and position 1, cards 0 and 2 draw at 0.3 alpha if they are in a selection style.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setControllerCardLoading(position: Int) {
        if (position > -1 && position < dataList.size) {
            dataList.forEach {
                it.isEnable = false
            }
            dataList[position].isEnable = true
            dataList[position].cardStatus = ControllerInfoStatus.Loading
            notifyDataSetChanged()
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removals on the passed list
     * don't show here; the entry objects themselves are shared.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<ControllerInfo>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bind-time position is captured, and onCardClick reads the entry again at click time,
        // so it sees the current isEnable and status.
        holder.itemView?.setOnClickListener {
            onCardClick(position, it)
        }
        val data = dataList[position]
        holder.controlCardName?.visibility = View.VISIBLE
        holder.controlCardImg?.visibility = View.VISIBLE
        holder.controlCardName?.text = data.name
        // Each non-loading branch clears the icon animation, shows the body and hides the loading
        // layout, which undoes a recycled loading row. Null colour or image fields leave whatever
        // the reused view last showed.
        if (data.cardStatus == ControllerInfoStatus.Unselect) {
            if (loadingAnim != null) {
                holder.ivLoading?.clearAnimation()
            }
            holder.lyLoading?.visibility = View.GONE
            holder.cardItemView?.visibility = View.VISIBLE
            data.unSelectBgColor?.let {
                holder.ivBackground?.setBackgroundColor(it)
            }
            data.unselectImg?.let {
                holder.controlCardImg?.setImageResource(it)
            }
            // A null isEnable counts as disabled: the card becomes non-enabled and is drawn at 0.3
            // alpha.
            if (data.isEnable == true) {
                holder.cardItemView?.isEnabled = true
                holder.cardItemView?.alpha = 1f
            } else {
                holder.cardItemView?.isEnabled = false
                holder.cardItemView?.alpha = 0.3f
            }
            data.unSelectTextColor?.let {
                holder.controlCardName?.setTextColor(it)
            }
            // A null showMoreIcon hides both the icon and its click area.
            if (data.showMoreIcon == true) {
                holder.cardMoreIcon?.visibility = View.VISIBLE
                holder.cardMoreIconLayout?.visibility = View.VISIBLE
            } else {
                holder.cardMoreIcon?.visibility = View.GONE
                holder.cardMoreIconLayout?.visibility = View.GONE
            }

        } else if (data.cardStatus == ControllerInfoStatus.SelectWithTheme) {
            if (loadingAnim != null) {
                holder.ivLoading?.clearAnimation()
            }
            holder.lyLoading?.visibility = View.GONE
            holder.cardItemView?.visibility = View.VISIBLE
            data.themeBgColor?.let {
                holder.ivBackground?.setBackgroundColor(it)
            }
            data.selectImg?.let {
                holder.controlCardImg?.setImageResource(it)
            }
            if (data.isEnable == true) {
                holder.cardItemView?.isEnabled = true
                holder.cardItemView?.alpha = 1f
            } else {
                holder.cardItemView?.isEnabled = false
                holder.cardItemView?.alpha = 0.3f
            }
            data.themeTextColor?.let {
                holder.controlCardName?.setTextColor(it)
            }
            if (data.showMoreIcon == true) {
                holder.cardMoreIcon?.visibility = View.VISIBLE
                holder.cardMoreIconLayout?.visibility = View.VISIBLE
            } else {
                holder.cardMoreIcon?.visibility = View.GONE
                holder.cardMoreIconLayout?.visibility = View.GONE
            }
        } else if (data.cardStatus == ControllerInfoStatus.Select) {  //选中状态
            if (loadingAnim != null) {
                holder.ivLoading?.clearAnimation()
            }
            holder.lyLoading?.visibility = View.GONE
            holder.cardItemView?.visibility = View.VISIBLE
            data.selectBgColor?.let {
                holder.ivBackground?.setBackgroundColor(it)
            }
            data.selectImg?.let {
                holder.controlCardImg?.setImageResource(it)
            }
            if (data.isEnable == true) {
                holder.cardItemView?.isEnabled = true
                holder.cardItemView?.alpha = 1f
            } else {
                holder.cardItemView?.isEnabled = false
                holder.cardItemView?.alpha = 0.3f
            }
            data.selectTextColor?.let {
                holder.controlCardName?.setTextColor(it)
            }
            if (data.showMoreIcon == true) {
                holder.cardMoreIcon?.visibility = View.VISIBLE
                holder.cardMoreIconLayout?.visibility = View.VISIBLE
            } else {
                holder.cardMoreIcon?.visibility = View.GONE
                holder.cardMoreIconLayout?.visibility = View.GONE
            }
        } else {
            if (loadingAnim == null) {
                // Loaded from the context of the first loading holder and reused afterwards.
                loadingAnim = AnimationUtils.loadAnimation(holder.itemView?.context, R.anim.loading_anim)
            }
            holder.lyLoading?.visibility = View.VISIBLE
            holder.cardItemView?.visibility = View.GONE
            data.unSelectBgColor?.let {
                holder.ivBackground?.setBackgroundColor(it)
            }
            holder.ivLoading?.setAnimation(loadingAnim)
            holder.ivLoading?.startAnimation(loadingAnim)
        }


        // Set for every status, after the branches. Unlike the card listener, it forwards without
        // the enable and loading checks.
        holder.cardMoreIconLayout?.setOnClickListener {
            onMoreIconClick(position, it)
        }
    }

    /**
     * Forwards only when the entry is enabled (null counts as not enabled) and not Loading.
     */
    private fun onCardClick(position: Int, view: View) {
        if (dataList[position].isEnable == true) {
            if (dataList[position].cardStatus != ControllerInfoStatus.Loading) {
                onItemClick?.invoke(position, dataList[position], view)
            }
        }
    }

    private fun onMoreIconClick(position: Int, view: View) {
        onItemClick?.invoke(position, dataList[position], view)
    }

    /**
     * Each lookup is nullable, so an id missing from the layout leaves its field null and the safe
     * calls in onBindViewHolder skip it.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cardItemView: RelativeLayout? = view.findViewById(R.id.control_layout)
        var controlCardName: TextView? = view.findViewById(R.id.tv_control_card_type)
        var controlCardImg: ImageView? = view.findViewById(R.id.iv_control_card_icon)
        var cardMoreIcon: ImageView? = view.findViewById(R.id.iv_control_more)
        var ivBackground: ImageView? = view.findViewById(R.id.iv_background)
        var cardMoreIconLayout: LinearLayout? = view.findViewById(R.id.iv_control_more_layout)
        var ivLoading: ImageView? = view.findViewById(R.id.iv_loading)
        var lyLoading: LinearLayout? = view.findViewById(R.id.ly_loading)
    }
}
