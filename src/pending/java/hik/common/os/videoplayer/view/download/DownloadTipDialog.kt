/*
 * Shows a two-step download guide dialog: the first step plays an animated resource, the first
 * confirm press switches to a text tip, and the second press closes it. onCreate picks the window
 * size and padding from orientation and stores them in fields, and onStart applies them to the
 * window. onViewCreated sizes the guide area. show goes through showDialogFragment, which skips
 * fragments that are already added or tagged.
 */
package hik.common.os.videoplayer.view.download

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SizeUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpDownloadTipDialogBinding
import hik.common.os.videoplayer.view.tools.ToolsConfig

class DownloadTipDialog : DialogFragment() {
    private lateinit var binding: OsvpDownloadTipDialogBinding

    /**
     * Horizontal inset of 25dp converted to pixels, computed on first read in onCreate.
     */
    private val padding: Int by lazy {
        SizeUtils.dp2px(25.0f)
    }

    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0

    /**
     * Only stores the insets; they take effect when onStart applies them to the decor view.
     */
    private fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    /**
     * The window size defaults to wrap; onCreate overwrites both values before onStart reads them.
     */
    private var width = WindowManager.LayoutParams.WRAP_CONTENT
    private var height = WindowManager.LayoutParams.WRAP_CONTENT

    private fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    private var gravity: Int = Gravity.CENTER

    /**
     * False until the first confirm click; decides whether a click advances to the second step or
     * dismisses.
     */
    private var canFinish: Boolean = false


    private fun showDialogFragment(dialogFragment: Fragment, fm: FragmentManager, tag: String) {
        //判断tag是否已经存在
        if (dialogFragment.isAdded || dialogFragment.isVisible || dialogFragment.isRemoving || dialogFragment.tag != null) {
            return
        }
        try {
            // Reset the dismissed/shown flags via reflection on a fresh DialogFragment instance
            val dialogFragmentNew = DialogFragment::class.java.getConstructor().newInstance()
            val dismissFiled = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissFiled.isAccessible = true
            dismissFiled.set(dialogFragmentNew, false)

            val shownByMeFiled = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeFiled.isAccessible = true
            shownByMeFiled.set(dialogFragmentNew, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = fm.beginTransaction()
        ft.add(dialogFragment, tag)
        // Allows the commit after state is saved, at the cost that the transaction can be lost if
        // the activity is restored.
        ft.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.osvp_common_dialog_style)

        val config = requireContext().resources.configuration
        // Landscape wraps the width; portrait stretches to the screen width with 25dp side
        // padding.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
            setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        setPadding(padding, 0, padding, 0)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OsvpDownloadTipDialogBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // Applied here because the dialog window exists only once the dialog is created; the
        // attributes are reassigned so the window picks up the change.
        dialog?.window?.decorView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val windowAttributes = dialog?.window?.attributes
        windowAttributes?.gravity = gravity
        windowAttributes?.width = width
        windowAttributes?.height = height
        dialog?.window?.attributes = windowAttributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lp: ViewGroup.LayoutParams = binding.guideLayout.layoutParams
        val config = requireContext().resources.configuration
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bottomMargin.visibility = View.INVISIBLE
            val metrics = requireContext().resources.displayMetrics
            // In landscape the guide takes a third of the screen width; for example, 2340 px gives
            // 780.
            lp.width = metrics.widthPixels / 3
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.bottomMargin.visibility = View.GONE
            val metrics = requireContext().resources.displayMetrics
            // Portrait keeps a 325:200 width-to-height ratio against the screen width; for
            // example, 1080 px gives 1080*200/325 = 664 after integer division.
            lp.height = metrics.widthPixels * 200 / 325
        }
        binding.guideLayout.layoutParams = lp

        binding.step1View.setMovieResource(R.raw.download_guide)

        // First click shows the second step, the next one closes the dialog
        binding.confirmButton.setOnClickListener {
            if (!canFinish) {
                binding.step1View.visibility = View.GONE
                binding.step2View.visibility = View.VISIBLE
                binding.guideTipText.text =
                    getString(R.string.hc_playback_download_tips_msg)
                        .replace("{1}", getString(R.string.hc_mine_album_name))

                binding.confirmButton.setText(R.string.kOSCVGOK)

                // Clears the shared flag as soon as the second step appears.
                ToolsConfig.showDownloadGuideTip = false
            } else {
                dismiss()
            }
            // Set after both branches, so only the first click takes the advance path.
            canFinish = true
        }

        // A back press or an outside touch can't close the dialog; only the second confirm click
        // does.
        isCancelable = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag becomes an empty string, which is still non-null, so the guard blocks any
        // later call.
        showDialogFragment(this, manager, tag ?: "")
    }


}
