/*
 * Supplies RecyclerView cards for alarm subsystem items. createViewHolder inflates the card layout
 * into an AlarmSubsystemViewHolder, and bindViewHolder hands the item's ControllerInfo to bind.
 * bind fills in the name and status styling, then shows either the card with a selected or
 * unselected icon, or a loading row with a spinning animation, never both. The animation is one
 * field on the factory that is loaded on the first loading bind and reused by every holder. Clicks
 * reach onItemClick only for enabled cards that are not loading.
 */
package hik.common.os.axalarmmodule.common.nexui.subsystem.factory

import android.content.Context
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

import hik.common.os.axalarmmodule.api.model.ControllerSubsystemItemType
import hik.common.os.axalarmmodule.api.model.Subsystem
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.nexui.ControllerInfo
import hik.common.os.axalarmmodule.common.nexui.ControllerInfoStatus

/**
 * 报警子系统卡片
 *
 * onItemClick：把点击外泄，那你可以根据点击来跳转其余界面，不需要就设置onItemClick = null, UI层点击阻断了
 */
class SubsystemAlarmFactory(
        var onItemClick: ((Int, ControllerInfo, View) -> Unit)? = null
):Subsystem.ViewHolderFactory {

    /**
     * Returns the Alarm item type, which pairs this factory with alarm items.
     */
    override fun getViewType(): ControllerSubsystemItemType = ControllerSubsystemItemType.Alarm

    override fun createViewHolder(parent: ViewGroup, viewType:Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the layout params are resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.control_subsystem_card_item_layout, parent, false)
        return AlarmSubsystemViewHolder(view)
    }

    /**
     * Both casts are unchecked: a holder from another factory, or an item that is not a
     * ControllerInfo, throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Subsystem.ListItem) {
        (holder as AlarmSubsystemViewHolder).bind(item as ControllerInfo)
    }

    /**
     * The holder is inner so it can read the factory's onItemClick and shared loadingAnim.
     */
    inner class AlarmSubsystemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context? = itemView.context

        /**
         * Every view lookup is nullable; a missing id yields null, and the safe calls in bind then
         * skip that view.
         */
        var cardItemView: RelativeLayout? = itemView.findViewById(R.id.control_layout)

        var subsystemCardName: TextView? = itemView.findViewById(R.id.tv_subsystem_card_name)

        var subsystemCardImg: ImageView? = itemView.findViewById(R.id.iv_subsystem_card_icon)

        var subsystemStatusBg: ShadowLayout? = itemView.findViewById(R.id.bg_subsystem_status)

        var subsystemCardStatusText: TextView? = itemView.findViewById(R.id.tv_subsystem_card_status)

        var ivBackground: ImageView? = itemView.findViewById(R.id.iv_background)

        var ivLoading: ImageView? = itemView.findViewById(R.id.iv_loading)

        var lyLoading: LinearLayout? = itemView.findViewById(R.id.ly_loading)

        fun bind(controllerCardInfo: ControllerInfo) {
            // 仅在可用且不在加载中时把点击交给外部
            itemView.setOnClickListener {
                // The comparison with true treats a null isEnable as disabled.
                if (controllerCardInfo.isEnable == true
                        && controllerCardInfo.cardStatus != ControllerInfoStatus.Loading
                ) {
                    // position is read when the click happens, not when the item is bound, so it
                    // follows later moves of the item.
                    onItemClick?.invoke(position, controllerCardInfo, it)
                }
            }
            subsystemCardImg?.visibility = View.VISIBLE
            subsystemCardName?.visibility = View.VISIBLE
            subsystemCardName?.text = controllerCardInfo.name
            subsystemStatusBg?.visibility = View.VISIBLE

            // A null status leaves the text the view already shows, which on a recycled holder may
            // come from an earlier item; the colour updates below behave the same way.
            controllerCardInfo.subSystemStatus?.let {
                subsystemCardStatusText?.text = it
            }

            controllerCardInfo.subStatusTextColor?.let {
                subsystemCardStatusText?.setTextColor(it)
            }

            controllerCardInfo.subStatusBgColor?.let {
                subsystemStatusBg?.setLayoutBackground(it)
            }

            when {
                // Unselect uses unselectImg, while SelectWithTheme and Select both use selectImg
                // and otherwise run the same steps.
                controllerCardInfo.cardStatus == ControllerInfoStatus.Unselect -> {
                    // This stops a spinner left over from a loading item the holder showed
                    // earlier; it is skipped while no loading item has been bound.
                    if (loadingAnim != null) {
                        ivLoading?.clearAnimation()
                    }
                    lyLoading?.visibility = View.GONE
                    cardItemView?.visibility = View.VISIBLE
                    controllerCardInfo.unselectImg?.let {
                        subsystemCardImg?.setImageResource(it)
                    }

                    if (controllerCardInfo.isEnable == true) {
                        cardItemView?.isEnabled = true
                        cardItemView?.alpha = 1.0f
                    } else {
                        // Only cardItemView is disabled, and itemView's listener still runs, so
                        // clicks are blocked by the check above rather than by this flag.
                        cardItemView?.isEnabled = false
                        // At 0.3 alpha the card looks dimmed but stays in the layout.
                        cardItemView?.alpha = 0.3f
                    }

                }
                controllerCardInfo.cardStatus == ControllerInfoStatus.SelectWithTheme -> {
                    if (loadingAnim != null) {
                        ivLoading?.clearAnimation()
                    }
                    lyLoading?.visibility = View.GONE
                    cardItemView?.visibility = View.VISIBLE
                    controllerCardInfo.selectImg?.let {
                        subsystemCardImg?.setImageResource(it)
                    }

                    if (controllerCardInfo.isEnable == true) {
                        cardItemView?.isEnabled = true
                        cardItemView?.alpha = 1.0f
                    } else {
                        cardItemView?.isEnabled = false
                        cardItemView?.alpha = 0.3f
                    }
                }
                controllerCardInfo.cardStatus == ControllerInfoStatus.Select -> {
                    if (loadingAnim != null) {
                        ivLoading?.clearAnimation()
                    }
                    lyLoading?.visibility = View.GONE
                    cardItemView?.visibility = View.VISIBLE
                    controllerCardInfo.selectImg?.let {
                        subsystemCardImg?.setImageResource(it)
                    }

                    if (controllerCardInfo.isEnable == true) {
                        cardItemView?.isEnabled = true
                        cardItemView?.alpha = 1.0f
                    } else {
                        cardItemView?.isEnabled = false
                        cardItemView?.alpha = 0.3f
                    }
                }
                else -> {
                    // The else branch covers Loading and any other status, including a null
                    // cardStatus.
                    if (loadingAnim == null) {
                        loadingAnim = AnimationUtils.loadAnimation(itemView?.context, R.anim.loading_anim)
                    }
                    lyLoading?.visibility = View.VISIBLE
                    // The card is hidden while the loading row is shown, so the two never appear
                    // together.
                    cardItemView?.visibility = View.GONE
                    ivLoading?.animation = loadingAnim
                    ivLoading?.startAnimation(loadingAnim)
                }
            }
        }
    }

    /**
     * The animation is shared by all holders this factory creates, so they all start and stop the
     * same Animation instance.
     */
    private var loadingAnim: Animation? = null



}
