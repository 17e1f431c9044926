/*
 * Binds a list of IOperationButton items to toolbar rows in a RecyclerView. Each row gets the
 * button's icon, a tint based on whether it is enabled and activated, and a click handler that
 * calls onButtonOperationClick. onBindViewHolder sets up the plain image button first, then calls
 * setCustomAnima, which for one specific buttonId can swap that image button for a Lottie
 * animation view.
 */
package hik.common.os.videoplayer.view.basictoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpBasicToolbarItemBinding
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * 基础工具栏按钮适配器
 *
 * @property context Context
 * @property data List<IOperationButton>
 */
open class OSVPBasicToolAdapter(
    val context: Context,
    val data: List<IOperationButton>
): RecyclerView.Adapter<OSVPBasicToolAdapter.ButtonViewHolder>() {

    /**
     * Button view holder
     *
     * @property binding OsvpBasicToolbarItemBinding
     */
    class ButtonViewHolder(val binding: OsvpBasicToolbarItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * For the matched buttonId, customButtonStatus decides which view is shown. 1 hides the image
     * button and plays customButtonAnimaRaw, 2 or 3 shows the image button again and stops the
     * animation, and any other value leaves both views as the previous bind set them.
     */
    private fun setCustomAnima(holder: ButtonViewHolder, button: IOperationButton) {
        if (button.buttonId == "main_playback_ai_event_download") {
            holder.binding.lottieAnimationView.setOnClickListener {
                button.onButtonOperationClick()
            }
            if (button.customButtonStatus == 1) {
                holder.binding.operationBtn.visibility = View.GONE
                holder.binding.lottieAnimationView.visibility = View.VISIBLE
                holder.binding.lottieAnimationView.setAnimation(button.customButtonAnimaRaw)
                holder.binding.lottieAnimationView.playAnimation()
            } else if (button.customButtonStatus == 2) {
                // 需要恢复成原本的按钮
                holder.binding.operationBtn.visibility = View.VISIBLE
                holder.binding.lottieAnimationView.cancelAnimation()
                holder.binding.lottieAnimationView.visibility = View.GONE
            } else if (button.customButtonStatus == 3) {
                // 需要恢复成原本的按钮
                holder.binding.operationBtn.visibility = View.VISIBLE
                holder.binding.lottieAnimationView.cancelAnimation()
                holder.binding.lottieAnimationView.visibility = View.GONE
            }
        } else {
            // Holders are recycled, so a row that once showed the animated button has its
            // listener, running animation and visibility reset here.
            holder.binding.lottieAnimationView.setOnClickListener(null)
            holder.binding.lottieAnimationView.cancelAnimation()
            holder.binding.lottieAnimationView.visibility = View.GONE
            holder.binding.operationBtn.visibility = View.VISIBLE
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val button = data[position]

        // A disabled button always gets black_a20, whatever its activated flag. An enabled button
        // gets black_a70 when not activated and the theme color when activated.
        val colorSchema = when {
            button.buttonEnable && !button.buttonActivated -> R.color.black_a70
            button.buttonEnable && button.buttonActivated -> R.color.osvp_theme_color
            else -> R.color.black_a20
        }

        holder.binding.operationBtn.run {
           background = null
            setImageResource(button.imageRes)
            ImageViewCompat.setImageTintList(
                this,
                ContextCompat.getColorStateList(
                    this@OSVPBasicToolAdapter.context,
                    colorSchema
                )
            )
            isEnabled = button.buttonEnable
            setOnClickListener {
                button.onButtonOperationClick()
            }
            // Stores the bound button as the row's tag and replaces the tag from any earlier bind.
            holder.itemView.tag = button
        }
        // Runs after the image button is set up, so the animation branch can override its
        // visibility.
        setCustomAnima(holder, button)
    }

    /**
     * Passes attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = OsvpBasicToolbarItemBinding.inflate(
            LayoutInflater.from(context), parent, false)
        return ButtonViewHolder(binding)
    }

}
