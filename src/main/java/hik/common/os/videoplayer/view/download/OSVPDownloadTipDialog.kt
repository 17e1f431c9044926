/*
 * Shows a non-cancelable, two-step download guide. The first step is an animated guide and the
 * second is a text tip naming the album; the confirm button advances to the tip and then
 * dismisses. onCreate picks the window size by orientation and sets 25 dp side padding. onStart
 * applies them to the dialog window, and onViewCreated sizes the guide area. show routes through
 * showDialogFragment, which refuses to add the dialog if it is already added or already carries a
 * tag.
 */
package hik.common.os.videoplayer.view.download

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpDownloadTipDialogBinding
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.tools.ToolsConfig

class OSVPDownloadTipDialog : DialogFragment() {
    private lateinit var binding: OsvpDownloadTipDialogBinding
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0
    /**
     * This is converted to pixels once, on first use in onCreate, and applied to the left and
     * right padding only.
     */
    private val padding by lazy { AppUtils2.dpToPx(25f) }
    private fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    /**
     * These defaults are replaced in onCreate: landscape wraps both sides, and portrait fills the
     * width.
     */
    private var width = WindowManager.LayoutParams.WRAP_CONTENT
    private var height = WindowManager.LayoutParams.WRAP_CONTENT

    private fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    private var gravity = Gravity.CENTER
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.osvp_common_dialog_style)
        if (OSVPScreenUtils.isLandscape(context)) {
            setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            setSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        setPadding(padding, 0, padding, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OsvpDownloadTipDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * This stays false until the first confirm click, so the button advances once before it can
     * dismiss.
     */
    private var canFinish = false
    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so the stored padding, gravity and
        // size are applied here rather than in onCreate.
        dialog?.window?.decorView
            ?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val layoutParams = dialog?.window?.attributes
        layoutParams?.gravity = gravity
        layoutParams?.width = width
        layoutParams?.height = height
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = binding.guideLayout.layoutParams
        if (OSVPScreenUtils.isLandscape(context)) {
            binding.bottomMargin.visibility = View.INVISIBLE
            // In landscape the guide is a third of the screen width, so 2400 px gives 800.
            layoutParams.width = requireContext().resources.displayMetrics.widthPixels / 3
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.bottomMargin.visibility = View.GONE
            // In portrait the height keeps a 325:200 ratio to the screen width, with integer
            // division: 1080 × 200 / 325 gives 664.
            layoutParams.height = requireContext().resources.displayMetrics.widthPixels * 200 / 325
        }
        binding.guideLayout.layoutParams = layoutParams
        binding.step1View.setMediaKey("download_guide.gif")
        // The first click swaps step 1 for step 2, fills the "{1}" placeholder with the album name
        // and turns off ToolsConfig.showDownloadGuideTip. canFinish is set after every click, so
        // the second click dismisses.
        binding.confirmButton.setOnClickListener { v: View? ->
            if (!canFinish) {
                binding.step1View.visibility = View.GONE
                binding.step2View.visibility = View.VISIBLE
                binding.guideTipText
                    .text = getString(R.string.osvp_playback_download_tips_msg)
                    .replace("{1}", getString(R.string.hc_mine_album_name))
                binding.confirmButton.setText(R.string.kOSCVGOK)
                ToolsConfig.showDownloadGuideTip = false
            } else {
                dismiss()
            }
            canFinish = true
        }
        // Back presses and outside touches cannot close the dialog; only the confirm flow can.
        isCancelable = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag is passed on as an empty string.
        showDialogFragment(this, manager, tag ?: "")
    }

    private fun showDialogFragment(fragment: Fragment, fragmentManager: FragmentManager, tag: String) {
        // This guard keeps the same instance from being added twice.
        if (fragment.isAdded || fragment.isVisible || fragment.isRemoving) {
            return
        }
        // A non-null tag means the fragment was added before, so it is not added again.
        if (fragment.tag != null) {
            return
        }
        // Resets the dismiss/show flags reflectively on a freshly created DialogFragment
        try {
            val dialogFragment = DialogFragment::class.java.getConstructor().newInstance()
            val mDismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[dialogFragment] = false
            val mShownByMe =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[dialogFragment] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val builder = fragmentManager.beginTransaction()
        builder.add(fragment, tag)
        // Unlike commit, this does not throw when the host state is already saved, and the dialog
        // may then be lost.
        builder.commitAllowingStateLoss()
    }
}
