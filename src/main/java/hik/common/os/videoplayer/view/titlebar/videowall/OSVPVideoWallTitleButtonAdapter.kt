/*
 * Shows a list of ITitleButton entries as icon buttons in a RecyclerView. onCreateViewHolder
 * builds each cell as a fixed-width FrameLayout with a smaller transparent ImageButton placed at
 * its end. onBindViewHolder then copies the icon, enabled state and click handler from the entry
 * at that position.
 */
package hik.common.os.videoplayer.view.titlebar.videowall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ezpm.density.DensityUtils

import hik.common.os.videoplayer.view.tools.ITitleButton

class OSVPVideoWallTitleButtonAdapter(
    private val context: Context,
    private val data: List<ITitleButton>,
) : RecyclerView.Adapter<OSVPVideoWallTitleButtonAdapter.ButtonViewHolder>() {

    /**
     * Keeps a direct reference to the inner ImageButton, so binding never has to search the cell's
     * views.
     */
    class ButtonViewHolder(root: FrameLayout, val button: ImageButton) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val button = data[position]
        holder.button.setImageResource(button.imageRes)
        holder.button.setColorFilter(Color.WHITE)
        // Disabled entries are dimmed to 35% opacity rather than removed, so the number of cells
        // always equals data.size.
        holder.button.alpha = if (button.buttonEnable) 1f else 0.35f
        holder.button.isEnabled = button.buttonEnable
        // Rebinding a recycled cell replaces this listener, so it always calls the entry currently
        // bound.
        holder.button.setOnClickListener { view ->
            if (button.buttonEnable) {
                button.onButtonOperationClick(view)
            }
        }
        holder.itemView.tag = button
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val root = FrameLayout(context).apply {
            // Each slot is 40dp wide and fills the parent's height; the 32dp button is aligned to
            // the end, leaving 8dp on the start side.
            layoutParams = RecyclerView.LayoutParams(ACTION_SLOT_SIZE, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val button = ImageButton(context).apply {
            background = ColorDrawable(Color.TRANSPARENT)
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ACTION_SIZE,
                ACTION_SIZE,
                Gravity.CENTER_VERTICAL or Gravity.END,
            )
        }
        root.addView(button)
        return ButtonViewHolder(root, button)
    }

    private companion object {
        private val ACTION_SIZE = DensityUtils.dpToPx(32f)
        private val ACTION_SLOT_SIZE = DensityUtils.dpToPx(40f)
    }
}
