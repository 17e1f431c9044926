/*
 * Binds a list of IOperationButton items to RecyclerView cells, each a frame that fills its slot
 * and holds a centered square ImageButton. On every bind, the cell first gets the default look
 * from the item: icon, tint, alpha, enabled flag and an optional oval background. For the intercom
 * button, customButtonStatus then overrides that look, and the loading icon is synced last. Theme
 * colors come from named tokens resolved for the hc product line. Clicks reach the item only while
 * the button is enabled.
 */
package hik.common.os.videoplayer.view.basictoolbar.videowall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import ezpm.utils.AppUtils2 as ThemeColorUtils
import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

class OSVPVideoWallBottomButtonAdapter(
    private val context: Context,
    private val data: List<IOperationButton>
) : RecyclerView.Adapter<OSVPVideoWallBottomButtonAdapter.ButtonViewHolder>() {

    companion object {
        /**
         * Converted from dp to pixels once, when the companion initializes, and used as both width
         * and height of every button.
         */
        private val ACTION_SIZE = AppUtils2.dpToPx(48f)
        private const val DISABLED_ALPHA = 0.35f
        private const val ENABLED_ALPHA = 1.0f
    }

    class ButtonViewHolder(
        val root: FrameLayout,
        val button: ImageButton
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val root = FrameLayout(context).apply {
            // Turning clipping off lets the button draw outside the frame's bounds.
            clipChildren = false
            clipToPadding = false
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val button = ImageButton(context).apply {
            // Removing the platform background leaves the cell with no background until
            // bindDefaultState sets the item's oval, if the item has one.
            background = null
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ACTION_SIZE,
                ACTION_SIZE,
                Gravity.CENTER
            )
        }

        root.addView(button)
        return ButtonViewHolder(root, button)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val item = data[position]
        // The defaults are reapplied on every bind so a recycled holder does not keep the previous
        // item's tint, alpha or background, and the intercom branch then overwrites them.
        bindDefaultState(holder, item)
        if (item.buttonId == "main_live_intercom") {
            bindWalkieVisualState(holder, item)
        }
        // Status 1 of the intercom button shows the loading icon
        OperationButtonLoadingHelper.syncLoadingIcon(
            holder.button,
            item.buttonId == "main_live_intercom" &&
                item.customButtonStatus == 1
        )
        // The listener is replaced on each bind so that it captures the item now bound to this
        // holder.
        holder.button.setOnClickListener {
            handleButtonClick(holder, item, it)
        }
    }

    private fun bindDefaultState(holder: ButtonViewHolder, item: IOperationButton) {
        holder.button.setImageResource(item.imageRes)
        if (item.buttonId == "main_live_record") {
            // The record button is tinted with the brand color only when it is both enabled and
            // activated; with buttonEnable false and buttonActivated true, the first branch
            // matches and the tint is white.
            holder.button.setColorFilter(
                when {
                    !item.buttonEnable -> Color.WHITE
                    item.buttonActivated ->
                        findColorByToken("--core/brand/c-brand")
                    else -> Color.WHITE
                }
            )
        } else {
            holder.button.setColorFilter(Color.WHITE)
        }
        // A disabled button is dimmed to 0.35 alpha, and isEnabled is set alongside so that
        // handleButtonClick ignores it.
        holder.button.alpha = if (item.buttonEnable) ENABLED_ALPHA else DISABLED_ALPHA
        holder.button.isEnabled = item.buttonEnable
        // item.background is treated as a color resource id; when it is null, the background
        // becomes null, which clears any oval left over from a previous bind.
        holder.button.background = item.background?.toInt()?.let {
            ovalDrawable(ContextCompat.getColor(context, it))
        }
    }

    private fun bindWalkieVisualState(holder: ButtonViewHolder, item: IOperationButton) {
        // Every intercom branch resets alpha to 1.0, so even a disabled intercom button is not
        // dimmed, and status 3 looks disabled only through its tint and background colors.
        // isEnabled is not touched here, so clicks still follow buttonEnable.
        when (item.customButtonStatus) {
            // loading
            1 -> {
                holder.button.alpha = ENABLED_ALPHA
                holder.button.setColorFilter(Color.WHITE)
                // Only status 1 swaps the icon; the other statuses keep the item's imageRes set in
                // bindDefaultState.
                holder.button.setImageResource(R.drawable.osvp_operation_refresh)
                holder.button.background = ovalDrawable(
                    findColorByToken("--core/brand/c-brand")
                )
            }
            // active
            2 -> {
                holder.button.alpha = ENABLED_ALPHA
                holder.button.setColorFilter(Color.WHITE)
                holder.button.background = ovalDrawable(
                    findColorByToken("--core/brand/c-brand")
                )
            }
            // disabled look
            3 -> {
                holder.button.alpha = ENABLED_ALPHA
                holder.button.setColorFilter(
                    findColorByToken("--core/icon/c-ic-on-color-dis", true)
                )
                holder.button.background = ovalDrawable(
                    findColorByToken("--core/ctrl/c-float-3th", true)
                )
            }
            else -> {
                holder.button.alpha = ENABLED_ALPHA
                holder.button.setColorFilter(Color.WHITE)
                holder.button.background = ovalDrawable(
                    findColorByToken("--core/ctrl/c-float", true)
                )
            }
        }
    }

    @ColorInt
    private fun findColorByToken(token: String, dark: Boolean = false): Int {
        // The dark flag defaults to false and is passed straight through to getColorArgb together
        // with the token and the hc product line.
        return ThemeColorUtils.getColorArgb(token, HzProductLine.hc, dark)
    }

    private fun ovalDrawable(color: Int): GradientDrawable {
        // Each call builds a fresh drawable, so no two buttons share a mutable background
        // instance.
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    override fun getItemCount(): Int = data.size

    private fun handleButtonClick(
        holder: ButtonViewHolder,
        item: IOperationButton,
        view: View
    ) {
        // isEnabled was set from buttonEnable during bind, so taps on a disabled record or other
        // button are dropped here.
        if (holder.button.isEnabled) {
            item.onButtonOperationClick()
        }
    }
}
