/*
 * Shows a portrait panel for fisheye correction where the user picks a mounting mode and a
 * correction mode, and stores each choice on the controller taken from the base fragment. Clicks
 * reach onClick, which maps view ids to mode codes and calls setPlaceMode or setCorrectMode; these
 * write the value to the controller and then redraw through displayPlaceMode and
 * displayCorrectMode. Two correction layouts are kept in step: the first is shown for ceiling
 * mounting, the second otherwise, and both get the same selection state. displayPlaceMode itself
 * ends by calling setCorrectMode, so redrawing the mount also writes a correction mode back to the
 * controller.
 */
package hik.common.os.videoplayer.view.fec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpFisheyePortraitPageBinding
import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * 鱼眼矫正竖屏页面
 *
 * 安装方式：3 吸顶，1 壁装
 * 矫正模式：-1 鱼眼，2 全景360，1 全景180，0 PTZ，5 柱面，4 半球
 */
open class OSVPFecPortFragment : BaseCompFragment(), View.OnClickListener {

    /**
     * Casts the base controller to a nullable type, so a null controller gives null and every use
     * below goes through ?. and falls back to defaults (ceiling, fisheye); a non-null controller
     * of another type throws ClassCastException here.
     */
    val fecController: OSVPFecControl?
        get() = controller as OSVPFecControl?

    /**
     * 页面的viewbinding
     */
    private lateinit var binding: OsvpFisheyePortraitPageBinding

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, so the root gets no layout params from container; binding
        // must be assigned here because initViews and every display method read it.
        binding = OsvpFisheyePortraitPageBinding.inflate(inflater)
        return binding.root
    }

    /**
     * initViews reads the lateinit binding, so it must run only after onCreateNewView has assigned
     * it.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    /**
     * Ignores transit and nextAnim and picks the animation only by enter: slide in from the bottom
     * when shown, slide out to the bottom when removed.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter)
            AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_in_bottom)
        else
            AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_out_bottom)
    }

    /**
     * 根据安装方式更新界面
     */
    private fun displayPlaceMode(placeMode: Int) {
        // Only one correction layout is visible: correctView1 for ceiling (3), correctView2 for
        // any other value, wall (1) included.
        binding.correctView1.root.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.root.visibility = if (placeMode == 3) View.INVISIBLE else View.VISIBLE
        binding.placeCeilingButton.isSelected = placeMode == 3
        binding.placeWallButton.isSelected = placeMode == 1
        // The 180, cylinder and dome rows show only for ceiling; INVISIBLE keeps their layout
        // space, and invisible views take no clicks, so the buttons for 1, 5 and 4 cannot be
        // pressed on a wall mount.
        binding.correctView1.panorama180Rl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView1.cycRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView1.semRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.panorama180Rl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.cycRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.semRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE

        // Reads the stored mode before any reset: wall with stored 5 (cylinder) is forced to -1,
        // while wall with 0 (PTZ) keeps 0; either way setCorrectMode writes the result back to the
        // controller and redraws the buttons, and a null controller gives -1.
        val correctMode = fecController?.correctMode
        //壁装时全景180、柱面、半球不可用，切回鱼眼
        if (placeMode == 1 && (correctMode == 1 || correctMode == 5 || correctMode == 4)) {
            setCorrectMode(-1)
            // Returning here skips the later setCorrectMode, which would otherwise restore the
            // mode that is unavailable on a wall mount.
            return
        }
        setCorrectMode(correctMode ?: -1)
    }

    /**
     * Selects just the button whose code equals correctMode, in both layouts; a selected icon and
     * its label take the theme color, unselected icons the secondary text color and unselected
     * labels the neutral color. A code outside the six known values leaves every button
     * unselected.
     */
    private fun displayCorrectMode(correctMode: Int) {
        // Returns without touching any view when the fragment has no context, since the colors
        // cannot be resolved without one.
        val context = context ?: return

        // The tint and label color below read isSelected back instead of repeating the comparison,
        // so the selection must be set before them.
        binding.correctView1.fisheyeButton.isSelected =
            correctMode == -1
        ImageViewCompat.setImageTintList(
            binding.correctView1.fisheyeButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView1.fisheyeButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView1.normal.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView1.fisheyeButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        // Example: correctMode 2 makes this true and the fisheye, 180, PTZ, cylinder and dome
        // buttons false in both layouts.
        binding.correctView1.panorama360Button.isSelected =
            correctMode == 2
        ImageViewCompat.setImageTintList(
            binding.correctView1.panorama360Button,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView1.panorama360Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView1.panorama360.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView1.panorama360Button.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView1.panorama180Button.isSelected =
            correctMode == 1
        ImageViewCompat.setImageTintList(
            binding.correctView1.panorama180Button,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView1.panorama180Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView1.panorama180.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView1.panorama180Button.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView1.ptzButton.isSelected =
            correctMode == 0
        ImageViewCompat.setImageTintList(
            binding.correctView1.ptzButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView1.ptzButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView1.ptz.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView1.ptzButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView1.cycButton.isSelected =
            correctMode == 5
        ImageViewCompat.setImageTintList(
            binding.correctView1.cycButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView1.cycButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView1.cylinder.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView1.cycButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        // Dome (4), like cylinder (5) and 180 (1), only stays selected on a ceiling mount, because
        // displayPlaceMode resets it to -1 on wall before this draws.
        binding.correctView1.semButton.isSelected =
            correctMode == 4
        ImageViewCompat.setImageTintList(
            binding.correctView1.semButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView1.semButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView1.dome.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView1.semButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        // correctView2 is updated even while hidden, so a mount switch that makes it visible
        // already shows the right selection.
        binding.correctView2.fisheyeButton.isSelected =
            correctMode == -1
        ImageViewCompat.setImageTintList(
            binding.correctView2.fisheyeButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView2.fisheyeButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView2.normal.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView2.fisheyeButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView2.panorama360Button.isSelected =
            correctMode == 2
        ImageViewCompat.setImageTintList(
            binding.correctView2.panorama360Button,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView2.panorama360Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView2.panorama360.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView2.panorama360Button.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView2.panorama180Button.isSelected =
            correctMode == 1
        ImageViewCompat.setImageTintList(
            binding.correctView2.panorama180Button,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView2.panorama180Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView2.panorama180.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView2.panorama180Button.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView2.ptzButton.isSelected =
            correctMode == 0
        ImageViewCompat.setImageTintList(
            binding.correctView2.ptzButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView2.ptzButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView2.ptz.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView2.ptzButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )

        binding.correctView2.cycButton.isSelected =
            correctMode == 5
        ImageViewCompat.setImageTintList(
            binding.correctView2.cycButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView2.cycButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView2.cylinder.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView2.cycButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )
        binding.correctView2.semButton.isSelected =
            correctMode == 4
        ImageViewCompat.setImageTintList(
            binding.correctView2.semButton,
            ContextCompat.getColorStateList(
                context,
                if (binding.correctView2.semButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_text
            )
        )
        binding.correctView2.dome.setTextColor(
            ContextCompat.getColor(
                context,
                if (binding.correctView2.semButton.isSelected) R.color.osvp_theme_color
                else R.color.os_skin_neutral_blk_2_a70
            )
        )
    }

    /**
     * Draws the stored state before wiring listeners; displayPlaceMode also writes a correction
     * mode to the controller, so opening the page can change it, e.g. wall with stored 4 becomes
     * -1 before the second draw below reads it.
     */
    private fun initViews() {
        //默认吸顶
        displayPlaceMode(fecController?.placeMode ?: 3)
        //默认鱼眼
        displayCorrectMode(fecController?.correctMode ?: -1)

        // This fragment is the one listener for every button; onClick tells them apart by view id.
        binding.closeButton.setOnClickListener(this)

        binding.placeCeilingButton.setOnClickListener(this)
        binding.placeWallButton.setOnClickListener(this)

        // The matching buttons in both layouts carry the same id, so one onClick branch serves
        // each pair.
        binding.correctView1.fisheyeButton.setOnClickListener(this)
        binding.correctView2.fisheyeButton.setOnClickListener(this)

        binding.correctView1.panorama360Button.setOnClickListener(this)
        binding.correctView2.panorama360Button.setOnClickListener(this)

        binding.correctView1.panorama180Button.setOnClickListener(this)
        binding.correctView2.panorama180Button.setOnClickListener(this)

        binding.correctView1.ptzButton.setOnClickListener(this)
        binding.correctView2.ptzButton.setOnClickListener(this)

        binding.correctView1.cycButton.setOnClickListener(this)
        binding.correctView2.cycButton.setOnClickListener(this)

        binding.correctView1.semButton.setOnClickListener(this)
        binding.correctView2.semButton.setOnClickListener(this)
    }


    /**
     * Ids not listed fall through with no effect; each mode button passes the code from the class
     * table, e.g. panorama360_button gives 2 and cyc_button gives 5.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Closing is left to the controller; with no controller the click does nothing.
            R.id.close_button -> fecController?.closeFec()

            R.id.place_ceiling_button -> setPlaceMode(3)
            R.id.place_wall_button -> setPlaceMode(1)

            R.id.fisheye_button -> setCorrectMode(-1)

            R.id.panorama360_button -> setCorrectMode(2)

            R.id.panorama180_button -> setCorrectMode(1)

            R.id.ptz_button -> setCorrectMode(0)

            R.id.cyc_button -> setCorrectMode(5)

            R.id.sem_button -> setCorrectMode(4)
        }
    }

    /**
     * 设置安装方式
     */
    private fun setPlaceMode(placeMode: Int) {
        // Stores the mount, then redraws, which applies or resets the correction mode; the
        // setCorrectMode(-1) that follows overrides that result, so after any mount click the mode
        // is fisheye, e.g. ceiling with PTZ (0) becomes -1.
        fecController?.placeMode = placeMode
        displayPlaceMode(placeMode)
        //切换安装方式后回到鱼眼模式
        setCorrectMode(-1)
    }


    /**
     * 设置矫正模式
     */
    private fun setCorrectMode(correctMode: Int) {
        // Writes the controller first, then redraws both layouts; with no controller only the
        // display changes. The value is not checked against the mount here, so it relies on
        // displayPlaceMode resetting modes and on hidden rows blocking 1, 5 and 4 on a wall mount.
        fecController?.correctMode = correctMode
        displayCorrectMode(correctMode)
    }
}
