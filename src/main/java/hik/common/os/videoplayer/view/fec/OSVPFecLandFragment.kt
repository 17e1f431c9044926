/*
 * Shows a dialog on the right edge where the user picks a placement mode and a correction mode for
 * fisheye correction, and stores each choice on the controller held by the base dialog. When the
 * view is created, it reads the controller's current modes, falling back to 3 and -1, and draws
 * them. Each click goes through setPlaceMode or setCorrectMode, which first write to the
 * controller and then redraw. There are two copies of the correction buttons: correctView1 is
 * shown for placement 3 and correctView2 for any other value. Dismissing the dialog calls closeFec
 * on the controller.
 */
package hik.common.os.videoplayer.view.fec

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpFisheyeLandscapePageBinding
import hik.common.os.videoplayer.view.base.BaseCompDialog

// Place modes: 3 ceiling, 1 wall.
// Correct modes: -1 fisheye, 0 ptz, 1 panorama 180, 2 panorama 360, 4 sem, 5 cyc.
class OSVPFecLandFragment : BaseCompDialog(), OnClickListener {
    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OsvpFisheyeLandscapePageBinding

    /**
     * A null controller gives null here. A non-null controller of another type makes this cast
     * throw. Every use below is a safe call, so without a controller clicks only change the
     * screen.
     */
    val fecController: OSVPFecControl?
        get() = controller as OSVPFecControl?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the supplied inflater, and
        // does not attach the result to container.
        binding = OsvpFisheyeLandscapePageBinding
            .inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullScreen()
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because DialogFragment applies its style when it creates the dialog,
        // which happens later.
        setStyle(STYLE_NO_TITLE, R.style.osvp_right_dialog_style)
        // The width is 200dp converted to pixels, and the dialog is pinned to the end edge.
        setSize(AppUtils2.dpToPx(200f), -1, Gravity.END)
    }

    private fun initViews() {
        // Placement is drawn first because displayPlaceMode can reset the stored correction mode
        // to -1. The next line then reads that reset value, so both calls agree.
        displayPlaceMode(fecController?.placeMode ?: 3)
        displayCorrectMode(fecController?.correctMode ?: -1)
        binding.placeCeilingButton.setOnClickListener(this)
        binding.placeWallButton.setOnClickListener(this)
        // Both copies of each button share this listener. onClick dispatches on view id alone, so
        // the same button in either copy selects the same mode.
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

    private fun displayPlaceMode(placeMode: Int) {
        // Only exactly 3 shows correctView1. Any other value, including 1, shows correctView2.
        // INVISIBLE keeps the hidden copy's space in the layout.
        binding.correctView1.root.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.root.visibility = if (placeMode == 3) View.INVISIBLE else View.VISIBLE
        // A value that is neither 3 nor 1 leaves both placement buttons unselected.
        binding.placeCeilingButton.isSelected = placeMode == 3
        binding.placeWallButton.isSelected = placeMode == 1
        // The panorama 180, cyc and sem rows are hidden in both copies unless the placement is
        // ceiling.
        binding.correctView1.panorama180Rl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView1.cycRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView1.semRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.panorama180Rl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.cycRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        binding.correctView2.semRl.visibility = if (placeMode == 3) View.VISIBLE else View.INVISIBLE
        // Reads the mode stored on the controller, not the one on screen. This is null when there
        // is no controller.
        val correctMode = fecController?.correctMode
        // Wall mount does not offer panorama 180, cyc or sem; fall back to fisheye
        if (placeMode == 1 && (correctMode == 1 ||
                    correctMode == 5 || correctMode == 4)
        ) {
            // Example: the stored mode is 5 and the user taps wall. setPlaceMode(1) hides the cyc
            // row, the check matches 5, and setCorrectMode(-1) stores fisheye and selects it.
            setCorrectMode(-1)
            return
        }
        // Otherwise the current mode is written back unchanged and redrawn. With no controller,
        // fisheye is drawn.
        setCorrectMode(correctMode ?: -1)
    }

    private fun displayCorrectMode(correctMode: Int) {
        // If the fragment is detached, the method returns early and leaves every selection and
        // tint as it was.
        val context = context ?: return
        // Each button is selected only when the mode equals its value, and its tint follows: theme
        // color when selected, secondary white otherwise. A value outside the listed set leaves
        // every button unselected.
        binding.correctView1.fisheyeButton.isSelected = correctMode == -1
        ImageViewCompat.setImageTintList(
            binding.correctView1.fisheyeButton, ContextCompat.getColorStateList(
                context, if (binding.correctView1.fisheyeButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView1.panorama360Button.isSelected = correctMode == 2
        ImageViewCompat.setImageTintList(
            binding.correctView1.panorama360Button, ContextCompat.getColorStateList(
                context, if (binding.correctView1.panorama360Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView1.panorama180Button.isSelected = correctMode == 1
        ImageViewCompat.setImageTintList(
            binding.correctView1.panorama180Button, ContextCompat.getColorStateList(
                context, if (binding.correctView1.panorama180Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView1.ptzButton.isSelected = correctMode == 0
        ImageViewCompat.setImageTintList(
            binding.correctView1.ptzButton, ContextCompat.getColorStateList(
                context, if (binding.correctView1.ptzButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView1.cycButton.isSelected = correctMode == 5
        ImageViewCompat.setImageTintList(
            binding.correctView1.cycButton, ContextCompat.getColorStateList(
                context, if (binding.correctView1.cycButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView1.semButton.isSelected = correctMode == 4
        ImageViewCompat.setImageTintList(
            binding.correctView1.semButton, ContextCompat.getColorStateList(
                context, if (binding.correctView1.semButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        // The hidden copy is updated too, so a later placement switch reveals a selection that
        // already matches.
        binding.correctView2.fisheyeButton.isSelected = correctMode == -1
        ImageViewCompat.setImageTintList(
            binding.correctView2.fisheyeButton, ContextCompat.getColorStateList(
                context, if (binding.correctView2.fisheyeButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView2.panorama360Button.isSelected = correctMode == 2
        ImageViewCompat.setImageTintList(
            binding.correctView2.panorama360Button, ContextCompat.getColorStateList(
                context, if (binding.correctView2.panorama360Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView2.panorama180Button.isSelected = correctMode == 1
        ImageViewCompat.setImageTintList(
            binding.correctView2.panorama180Button, ContextCompat.getColorStateList(
                context, if (binding.correctView2.panorama180Button.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView2.ptzButton.isSelected = correctMode == 0
        ImageViewCompat.setImageTintList(
            binding.correctView2.ptzButton, ContextCompat.getColorStateList(
                context, if (binding.correctView2.ptzButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView2.cycButton.isSelected = correctMode == 5
        ImageViewCompat.setImageTintList(
            binding.correctView2.cycButton, ContextCompat.getColorStateList(
                context, if (binding.correctView2.cycButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
        binding.correctView2.semButton.isSelected = correctMode == 4
        ImageViewCompat.setImageTintList(
            binding.correctView2.semButton, ContextCompat.getColorStateList(
                context, if (binding.correctView2.semButton.isSelected) R.color.osvp_theme_color
                else R.color.osvp_secondary_white_text
            )
        )
    }

    private fun setPlaceMode(placeMode: Int) {
        // The controller is updated before the redraw. displayPlaceMode then reads the stored
        // correction mode when deciding whether to fall back.
        fecController?.placeMode = placeMode
        displayPlaceMode(placeMode)
    }

    private fun setCorrectMode(correctMode: Int) {
        // Stores the mode and then redraws both button copies. Without a controller, only the
        // screen changes.
        fecController?.correctMode = correctMode
        displayCorrectMode(correctMode)
    }

    /**
     * Any id not listed here is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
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
     * Every dismissal, however it is triggered, asks the controller to close the correction view.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        fecController?.closeFec()
    }
}
