/*
 * Shows a preview panel for a captured picture, with album, close and share actions, and sends
 * captured images to the system share chooser. The capture paths come from the arguments and are
 * read once in initData. initViews then builds the panel, and the callback registered after it
 * runs initViews again with each new capture's path. The previewed path comes from the callback
 * path first, then the controller's current capture path, then the last argument path.
 */
package hik.common.os.videoplayer.view.capture

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.FileProvider

import app.core.AppUtils2

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.util.getFormatString
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpCaptureShareLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.base.BaseCompFragment

import java.io.File

/**
 * 抓拍分享
 */
class OSVPCaptureShareFragment : BaseCompFragment() {
    companion object {
        const val ARG_FILE_PATH = "file_path"
    }

    private lateinit var binding: OsvpCaptureShareLayoutBinding

    /**
     * Holds the paths from ARG_FILE_PATH, or an empty list when there are no arguments. More than
     * one path makes the file count view visible.
     */
    private var captureFils: List<String> = emptyList()

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpCaptureShareLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initData()
        initViews()
        // Registered after the first initViews, so the first render uses the argument or
        // controller path. Each later successful capture redraws the whole panel with its own
        // path.
        registerControllerCallback(captureCallback)
    }

    private fun initData() {
        captureFils = arguments?.getStringArrayList(ARG_FILE_PATH) ?: emptyList()
    }

    private fun initViews(capturePath: String? = null) {
        binding.fileNumLl.visibility =
            if (component?.playMode?.isBinocularPlay() == true) View.VISIBLE else View.GONE
        binding.fileTypeIv.setImageResource(R.drawable.capture_pictures)
        binding.fileNumTv.visibility = if (captureFils.size > 1) View.VISIBLE else View.GONE
        binding.closeBtn.setOnClickListener {
            component?.hidePage()
        }
        val captureFilePath = capturePath ?: captureController?.captureFilePath
        // Falls back to the last argument path only when there is neither a callback path nor a
        // controller path. In that case the argument list must not be empty, or last() throws.
        val newCapturePath = if (captureFilePath == null) {
            captureFils.last()
        } else {
            capturePath ?: captureController?.captureFilePath ?: ""
        }
        binding.captureIv.setImageURI(Uri.fromFile(File(newCapturePath)))
        binding.captureIv.setOnClickListener {
            val playResource: IOSVPPlayResource? = controller?.component?.curPlayResource
            playResource?.gotoAlumb()
            component?.hidePage()
        }
        binding.tipTv.text = AppUtils2.getApp().getFormatString(
            R.string.hc_playback_save_tip_msg,
            AppUtils2.getString(R.string.hc_mine_album_name)
        )
        // 隐藏下载入口
        binding.downloadTv.visibility = View.GONE
        binding.divide.visibility = View.GONE
        binding.shareTv.setOnClickListener {
            // Stops the page from hiding itself automatically before any sharing starts.
            component?.cancelAutoHidePageFragment()
            // An empty path, such as an empty controller path, shows a failure toast instead of
            // sharing.
            if (newCapturePath.isEmpty()) {
                ToastEx.show(
                    it.context,
                    AppUtils2.getString(R.string.kOSCVGOperationFail)
                )
                return@setOnClickListener
            }
            // Example: with arguments [a, b] and no callback path, both a and b are shared. After
            // onCaptureSuccess("c"), only c is shared. The single path may be null, and shareImage
            // then drops it.
            val files = if (capturePath.isNullOrEmpty() && captureFils.isNotEmpty()) {
                captureFils
            } else {
                val shareFilePath = capturePath ?: captureController?.captureFilePath
                listOf(shareFilePath)
            }
            shareImage(files)
        }
        if (isLandscape) {
            val currentContext = context
            if (currentContext != null) {
                val layoutParams = binding.shareWindowLayout.layoutParams as RelativeLayout.LayoutParams
                // The end margin is 12dp only when the door container reports false. It is 70dp
                // when the container is visible or the manager is not an OSVPAccessCompManager,
                // because null never equals false.
                layoutParams.marginEnd =
                    AppUtils2.dpToPx(if ((component?.fragment?.componentManager as? OSVPAccessCompManager)?.isLandscapeDoorContainerVisible() == false) 12f else 70f)
                layoutParams.bottomMargin = AppUtils2.dpToPx(50f)
            }

        }
    }

    private val captureCallback = object : CaptureControlCallback {
        override fun onCaptureSuccess(filePath: String) {
            initViews(filePath)
        }
    }

    val captureController: OSVPCaptureControl?
        get() {
            // Any non-null controller that is not an OSVPCaptureControl makes this cast throw a
            // ClassCastException.
            return controller as OSVPCaptureControl?
        }

    /**
     * Skips paths that are null, empty or missing on disk, and turns the rest into content URIs
     * under the package name plus ".fileprovider". The chooser still opens if every path was
     * skipped.
     */
    fun shareImage(filePaths: List<String?>) {
        val uriList = ArrayList<Uri>()
        for (path in filePaths) {
            if (path?.isNotEmpty() == true) {
                val file = File(path)
                if (file.exists()) {
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        AppUtils2.getApp().packageName + ".fileprovider",
                        file
                    )
                    uriList.add(uri)
                }
            }
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "image/*"  // 可根据实际文件类型调整（如"video/*"）
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        }
        // Passing a null title lets the system show its default chooser title.
        startActivity(Intent.createChooser(shareIntent, null))
    }
}
