/*
 * Builds and binds the alarm controller cards in a RecyclerView list. createViewHolder inflates
 * the card layout into an AlarmViewHolder, and bindViewHolder hands each ControllerInfo item to
 * that holder's bind. bind picks the background, image, text colour and more icon from the item's
 * cardStatus, or shows a spinning loading view for any other status. All holders share one lazily
 * loaded animation held by the factory, and clicks are passed to the optional onItemClick
 * callback.
 */
package hik.common.os.axalarmmodule.common.nexui.control.factory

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

import hik.common.os.axalarmmodule.api.model.Control
import hik.common.os.axalarmmodule.api.model.ControllerItemType
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.nexui.ControllerInfo
import hik.common.os.axalarmmodule.common.nexui.ControllerInfoStatus

/**
 * onItemClick receives the holder's position, the bound item and the clicked view; while it is
 * null, clicks do nothing.
 */
class AlarmFactory(
    var onItemClick: ((position:Int, controllerInfo:ControllerInfo, view:View) -> Unit)? = null
) : Control.ViewHolderFactory {
    /**
     * Shared by every holder this factory creates, since AlarmViewHolder is an inner class. It is
     * loaded the first time an item is shown as loading and is never reset, so from then on every
     * non-loading bind clears the spinner animation.
     */
    private var loadingAnim : Animation? = null

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Control.ListItem) {
        // Both casts are unchecked, so a holder or item of another type throws ClassCastException;
        // the adapter must route only Alarm items and holders made by createViewHolder here.
        val viewHolder = holder as AlarmViewHolder
        viewHolder.bind(item as ControllerInfo)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.control_card_item_layout, parent, false)
        return AlarmViewHolder(view)
    }

    /**
     * Alarm is the item type this factory is registered to build and bind.
     */
    override val viewType: ControllerItemType
        get() = ControllerItemType.Alarm

    inner class AlarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * bind does nothing at all while this is null.
         */
        val context: Context? = itemView.context
        var cardItemView:RelativeLayout? = null
        var controlCardName: TextView? = null
        var controlCardImg:ImageView? = null
        var cardMoreIcon:ImageView? = null
        var ivBackground:ImageView? = null
        var cardMoreIconLayout:LinearLayout? = null
        var ivLoading:ImageView? = null
        var lyLoading:LinearLayout? = null
        /**
         * Views are looked up once per holder; if the layout lacks an id, that field stays null
         * and the safe calls in bind skip that view.
         */
        init {
            cardItemView = itemView.findViewById<RelativeLayout>(R.id.control_layout)
            controlCardName = itemView.findViewById<TextView>(R.id.tv_control_card_type)
            controlCardImg = itemView.findViewById<ImageView>(R.id.iv_control_card_icon)
            cardMoreIcon = itemView.findViewById<ImageView>(R.id.iv_control_more)
            ivBackground = itemView.findViewById<ImageView>(R.id.iv_background)
            cardMoreIconLayout = itemView.findViewById<LinearLayout>(R.id.iv_control_more_layout)
            ivLoading = itemView.findViewById<ImageView>(R.id.iv_loading)
            lyLoading = itemView.findViewById<LinearLayout>(R.id.ly_loading)

        }

        /**
         * Holders are recycled, so each branch sets visibility, enabled state and alpha explicitly
         * to clear what an earlier item left behind. Colours and images are applied only when the
         * item's value is non-null, so a null value keeps the previous item's colour or image.
         */
        fun bind(controllerCardInfo: ControllerInfo) {
            context?.let {
                // The listener is replaced on every bind so that it captures the current item. A
                // click is forwarded only when isEnable is exactly true, with null counting as
                // disabled, and the card is not Loading.
                itemView.setOnClickListener { view ->
                    if (controllerCardInfo.isEnable == true && controllerCardInfo.cardStatus != ControllerInfoStatus.Loading) {
                        onItemClick?.invoke(position, controllerCardInfo, view)
                    }}
                controlCardName?.setVisibility(View.VISIBLE)
                controlCardImg?.setVisibility(View.VISIBLE)
                controlCardName?.setText(controllerCardInfo.name)
                // The three display statuses run the same steps and differ only in which fields
                // they read. Unselect uses the unSelect fields, SelectWithTheme uses the theme
                // colours with selectImg, and Select uses the select fields.
                if (controllerCardInfo.cardStatus == ControllerInfoStatus.Unselect) {
                    // clearAnimation is called only once the shared animation exists, because
                    // before then no spinner can be running.
                    if (loadingAnim != null)
                        ivLoading?.clearAnimation()
                    lyLoading?.setVisibility(View.GONE)
                    cardItemView?.setVisibility(View.VISIBLE)
                    controllerCardInfo.unSelectBgColor?.let {
                        ivBackground?.setBackgroundColor(it)
                    }
                    controllerCardInfo.unselectImg?.let {
                    controlCardImg?.setImageResource(it)
                    }
                    // A disabled card is still shown but is dimmed to alpha 0.3 and set not
                    // enabled.
                    if (controllerCardInfo.isEnable == true) {
                        cardItemView?.setEnabled(true)
                        cardItemView?.setAlpha(1f)
                    } else {
                        cardItemView?.setEnabled(false)
                        cardItemView?.setAlpha(0.3f)
                    }
                    controllerCardInfo.unSelectTextColor?.let{
                        controlCardName?.setTextColor(it)
                    }
                    // Both the icon and its touch layout are toggled together, so a hidden icon
                    // also leaves no clickable area.
                    if (controllerCardInfo.showMoreIcon == true) {
                        cardMoreIcon?.setVisibility(View.VISIBLE)
                        cardMoreIconLayout?.setVisibility(View.VISIBLE)
                    } else {
                        cardMoreIcon?.setVisibility(View.GONE)
                        cardMoreIconLayout?.setVisibility(View.GONE)
                    }
                } else if (controllerCardInfo.cardStatus == ControllerInfoStatus.SelectWithTheme) {
                    if (loadingAnim != null)
                        ivLoading?.clearAnimation()
                    lyLoading?.setVisibility(View.GONE)
                    cardItemView?.setVisibility(View.VISIBLE)
                    controllerCardInfo.themeBgColor?.let {
                        ivBackground?.setBackgroundColor(it)
                    }
                    // SelectWithTheme has no image field of its own and reuses selectImg.
                    controllerCardInfo.selectImg?.let {
                        controlCardImg?.setImageResource(it)
                    }
                    if (controllerCardInfo.isEnable == true) {
                        cardItemView?.setEnabled(true)
                        cardItemView?.setAlpha(1f)
                    } else {
                        cardItemView?.setEnabled(false)
                        cardItemView?.setAlpha(0.3f)
                    }
                    controllerCardInfo.themeTextColor?.let{
                        controlCardName?.setTextColor(it)
                    }
                    if (controllerCardInfo.showMoreIcon == true) {
                        cardMoreIcon?.setVisibility(View.VISIBLE)
                        cardMoreIconLayout?.setVisibility(View.VISIBLE)
                    } else {
                        cardMoreIcon?.setVisibility(View.GONE)
                        cardMoreIconLayout?.setVisibility(View.GONE)
                    }
                } else if (controllerCardInfo.cardStatus == ControllerInfoStatus.Select) {
                    if (loadingAnim != null)
                        ivLoading?.clearAnimation()
                    lyLoading?.setVisibility(View.GONE);
                    cardItemView?.setVisibility(View.VISIBLE);
                    controllerCardInfo.selectBgColor?.let {
                        ivBackground?.setBackgroundColor(it)
                    }
                    controllerCardInfo.selectImg?.let {
                        controlCardImg?.setImageResource(it)
                    }
                    if (controllerCardInfo.isEnable == true) {
                        cardItemView?.setEnabled(true)
                        cardItemView?.setAlpha(1f)
                    } else {
                        cardItemView?.setEnabled(false)
                        cardItemView?.setAlpha(0.3f)
                    }
                    controllerCardInfo.selectTextColor?.let{
                        controlCardName?.setTextColor(it)
                    }
                    if (controllerCardInfo.showMoreIcon == true) {
                        cardMoreIcon?.setVisibility(View.VISIBLE);
                        cardMoreIconLayout?.setVisibility(View.VISIBLE);
                    } else {
                        cardMoreIcon?.setVisibility(View.GONE);
                        cardMoreIconLayout?.setVisibility(View.GONE);
                    }
                } else {
                    // Any other status shows the loading spinner instead of the card
                    if(loadingAnim == null)
                        loadingAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.loading_anim);
                    lyLoading?.setVisibility(View.VISIBLE);
                    // The card's image and text are not updated here because the whole card is
                    // hidden while loading.
                    cardItemView?.setVisibility(View.GONE);
                    controllerCardInfo.unSelectBgColor?.let {
                        ivBackground?.setBackgroundColor(it)
                    }
                    // The animation is attached and then started at once, so the spinner runs as
                    // soon as the item is bound.
                    ivLoading?.setAnimation(loadingAnim);
                    ivLoading?.startAnimation(loadingAnim);

                }
                // Unlike the card click, this handler forwards the click without checking isEnable
                // or the Loading status.
                cardMoreIconLayout?.setOnClickListener { view ->
                    onItemClick?.invoke(position, controllerCardInfo, view)
                }
            }

        }
    }
}
