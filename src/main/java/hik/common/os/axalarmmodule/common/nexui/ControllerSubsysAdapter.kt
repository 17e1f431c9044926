/*
 * Shows a list of ControllerInfo entries as subsystem cards in a RecyclerView and reports card
 * clicks through onItemClick. setData, setSubsystemCardAllEnable and setSubsystemCardLoading
 * change dataList or its items' flags, then call notifyDataSetChanged so every card is bound
 * again. onBindViewHolder picks a layout from each item's cardStatus and isEnable. A single
 * loading animation is loaded lazily and shared by all holders.
 */
package hik.common.os.axalarmmodule.common.nexui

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

import com.lihang.ShadowLayout

import hik.common.os.axalarmmodule.common.R

class ControllerSubsysAdapter : RecyclerView.Adapter<ControllerSubsysAdapter.ViewHolder>() {

    private var loadingAnim:Animation?=null
    var onItemClick: ((Int, ControllerInfo, View) -> Unit)? = null
    val dataList: MutableList<ControllerInfo> = ArrayList()

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The id is just the position, so an item that moves to another position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val subsytemsCardItemView = LayoutInflater.from(parent.context).inflate(
            R.layout.control_subsystem_card_item_layout, parent, false
        )
        return ViewHolder(subsytemsCardItemView)
    }

    /**
     * Only the references are copied, so later changes to the caller's list don't reach the
     * adapter, but the same ControllerInfo objects are shared with the caller.
     */
    fun setData(data: ArrayList<ControllerInfo>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun setSubsystemCardAllEnable(enable: Boolean) {
        dataList.forEach { it.isEnable = enable }
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position, such as -1, does nothing. Otherwise only the chosen card stays
     * enabled. For example, with 3 cards and position 1, cards 0 and 2 get isEnable = false and
     * card 1 becomes Loading.
     */
    fun setSubsystemCardLoading(position: Int) {
        if (position > -1 && position < dataList.size) {
            dataList[position].cardStatus = ControllerInfoStatus.Loading
            dataList.forEach { it.isEnable = false }
            dataList[position].isEnable = true
            dataList[position].cardStatus = ControllerInfoStatus.Loading
            notifyDataSetChanged()

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only enabled cards that are not loading react to clicks
        holder.itemView.setOnClickListener {
            // Flags are read when the click happens, not when the card was bound, so a card that
            // has since become Loading or disabled ignores the click.
            if (dataList[position].isEnable == true && dataList[position].cardStatus != ControllerInfoStatus.Loading) {
                onItemClick?.invoke(position, dataList[position], it)
            }
        }
        val item = dataList[position]
        holder.subsystemCardImg?.visibility = View.VISIBLE
        holder.subsystemCardName?.visibility = View.VISIBLE
        holder.subsystemCardName?.text = item.name
        holder.subsystemStatusBg?.visibility = View.VISIBLE
        // When subSystemStatus is null, the text view is left alone and can still show text from a
        // recycled holder.
        item.subSystemStatus?.let {
            holder.subsystemCardStatusText?.text = it
        }
        item.subStatusTextColor?.run {
            holder.subsystemCardStatusText?.setTextColor(this)
        }
        item.subStatusBgColor?.run {
            holder.subsystemStatusBg?.setLayoutBackground(this)
        }
        //不显示loading
        if (item.cardStatus == ControllerInfoStatus.Unselect) {
            // loadingAnim is non-null only after some card has shown the Loading state, so
            // clearAnimation runs only after that.
            loadingAnim?.let{ holder.ivLoading?.clearAnimation()}
            holder.lyLoading?.visibility = View.GONE
            holder.cardItemView?.visibility = View.VISIBLE
            item.unselectImg?.run{
                holder.subsystemCardImg?.setImageResource(this)
            }
            if (item.isEnable == true) {

                // resume can click
                holder.cardItemView?.isEnabled = true
                holder.cardItemView?.alpha = 1f
            } else {

                // disable can click
                holder.cardItemView?.isEnabled = false
                // A disabled card is drawn at 30% opacity.
                holder.cardItemView?.alpha = 0.3f
            }
            //select
        }else if(item.cardStatus == ControllerInfoStatus.SelectWithTheme){
            //不显示loading
            loadingAnim?.let{ holder.ivLoading?.clearAnimation()}
            holder.lyLoading?.visibility = View.GONE
            holder.cardItemView?.visibility = View.VISIBLE
            item.selectImg?.run{
                holder.subsystemCardImg?.setImageResource(this)
            }

            if (item.isEnable == true) {

                // resume can click
                holder.cardItemView?.isEnabled = true
                holder.cardItemView?.alpha = 1f
            } else {

                // disable can click
                holder.cardItemView?.isEnabled = false
                holder.cardItemView?.alpha = 0.3f
            }
        } else if(item.cardStatus == ControllerInfoStatus.Select){
            //不显示loading
            loadingAnim?.let{ holder.ivLoading?.clearAnimation()}
            holder.lyLoading?.visibility = View.GONE
            holder.cardItemView?.visibility = View.VISIBLE
            // Select looks the same as SelectWithTheme here: both use selectImg and the same
            // enable handling.
            item.selectImg?.run{
                holder.subsystemCardImg?.setImageResource(this)
            }

            if (item.isEnable == true) {

                // resume can click
                holder.cardItemView?.isEnabled = true
                holder.cardItemView?.alpha = 1f
            } else {

                // disable can click
                holder.cardItemView?.isEnabled = false
                holder.cardItemView?.alpha = 0.3f
            }
        }
        else {
            // Every status other than Unselect, SelectWithTheme and Select lands here, Loading
            // included. The animation is loaded once and reused by every holder.
            if(loadingAnim == null){
                loadingAnim = AnimationUtils.loadAnimation(
                    holder.itemView.context, R.anim.loading_anim
                )
            }
            holder.lyLoading?.visibility = View.VISIBLE
            // The loading container replaces the card rather than overlaying it.
            holder.cardItemView?.visibility = View.GONE
            holder.ivLoading?.animation = loadingAnim
            holder.ivLoading?.startAnimation(loadingAnim)

        }
    }

    /**
     * Each view is nullable, so a layout without one of these ids still binds, and that part is
     * skipped.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var cardItemView: RelativeLayout? = view.findViewById(R.id.control_layout)
        // 名称
        var subsystemCardName: TextView? = view.findViewById(R.id.tv_subsystem_card_name)
        // icon
        var subsystemCardImg: ImageView? = view.findViewById(R.id.iv_subsystem_card_icon)
        // 状态背景
        var subsystemStatusBg: ShadowLayout? = view.findViewById(R.id.bg_subsystem_status)
        // 状态文字
        var subsystemCardStatusText: TextView? =
            view.findViewById(R.id.tv_subsystem_card_status)
        //下层大背景
        var ivBackground: ImageView? = view.findViewById(R.id.iv_background)
        //loadingImageView
        var ivLoading: ImageView? = view.findViewById(R.id.iv_loading)

        var lyLoading:LinearLayout? = view.findViewById(R.id.ly_loading)
    }
}
