/*
 * Shows a panel after a video recording finishes, with its thumbnail, a tip about where the file
 * was saved, a link to the album and a share action, and hides itself after three seconds. Paths
 * come first from the fragment arguments, read by initData, which must run before initViews
 * because the fallbacks in initViews read those lists. When the record controller reports a
 * finished recording, the callback runs initViews again with the new paths. Each run rebinds the
 * listeners and restarts the hide timer.
 */
package hik.common.os.videoplayer.view.record

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.FileProvider

import ezpm.util.AppUtils

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.util.getFormatString
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpCaptureShareLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.base.BaseCompFragment

import java.io.File

open class OSVPRecordShareFragment : BaseCompFragment() {

    companion object {
        const val ARG_THUMBNAIL_FILE_PATH = "thumbnail_file_path"
        const val ARG_RECORD_FILE_PATH = "record_file_path"
    }

    private lateinit var binding: OsvpCaptureShareLayoutBinding
    /**
     * Both lists are replaced from the arguments on each initData call and are empty when an
     * argument is absent.
     */
    private var thumbnailPaths = emptyList<String>()
    private var recordFilePaths = emptyList<String>()
    /**
     * A single shared instance, so removeCallbacks on shareLl can cancel the exact runnable that
     * was posted earlier.
     */
    private val autoHideRunnable = Runnable { component?.hidePage() }

    private fun initData() {
        val bundle = arguments
        thumbnailPaths = bundle?.getStringArrayList(ARG_THUMBNAIL_FILE_PATH) ?: emptyList()
        recordFilePaths = bundle?.getStringArrayList(ARG_RECORD_FILE_PATH) ?: emptyList()
    }

    /**
     * Called with no arguments when the view is created, and with the callback's paths when a
     * recording finishes; null arguments fall back to the controller or argument lists.
     */
    private fun initViews(capturePath: String? = null, recordPath: String? = null) {

        binding.fileTypeIv.setImageResource(R.drawable.ic_capture_video)

        // For example, two record paths show the count label, and one path hides it.
        binding.fileNumTv.visibility = if (recordFilePaths.size > 1) View.VISIBLE else View.GONE
        binding.closeBtn.setOnClickListener {
            component?.hidePage()
        }
        // Falls back to the last passed thumbnail only when neither the argument nor the controller has one
        val thumbnailPath = if ((capturePath ?: recordController?.thumbnailFilePath) == null) {
            thumbnailPaths.last()
        } else {
            capturePath ?: recordController?.thumbnailFilePath ?: ""
        }
        binding.captureIv.setImageURI(Uri.fromFile(File(thumbnailPath)))
        // Opens the album for the resolved play resource, then closes this page.
        binding.captureIv.setOnClickListener {
            resolveAlbumPlayResource()?.gotoAlumb()
            component?.hidePage()
        }

        binding.tipTv.text =
            AppUtils.getApp().getFormatString(
                R.string.hc_playback_save_tip_msg,
                AppUtils.getString(R.string.hc_mine_album_name)
            )

        binding.downloadTv.visibility = View.GONE
        binding.divide.visibility = View.GONE

        binding.shareTv.setOnClickListener {
            // Both the component's timer and the local runnable are cancelled, so the page stays
            // open while the chooser is shown.
            component?.cancelAutoHidePageFragment()
            binding.shareLl.removeCallbacks(autoHideRunnable)
            // A path from the callback is preferred; otherwise the last path passed in the
            // arguments is used.
            val shareFile = recordPath ?: recordFilePaths.last()
            if (shareFile.isNotEmpty()) {
                val thumbnailFilePath = capturePath ?: recordController?.thumbnailFilePath
                // Shares the resolved record file when a thumbnail is known, otherwise all recorded files
                val filePaths = if (!thumbnailFilePath.isNullOrEmpty()) {
                    listOf(shareFile)
                } else {
                    recordFilePaths
                }
                shareImage(filePaths)
            } else {
                ToastEx.show(it.context, getString(R.string.kOSCVGOperationFail))
            }
        }

        if (isLandscape && context != null) {
            val params = binding.shareWindowLayout.layoutParams as RelativeLayout.LayoutParams
            val manager = component?.fragment?.componentManager as? OSVPAccessCompManager
            // The margin is 12dp only when the manager is an OSVPAccessCompManager whose landscape
            // door container is hidden; otherwise it is 70dp.
            params.marginEnd = AppUtils.dp2px(if (manager != null && !manager.isLandscapeDoorContainerVisible()) 12f else 70f)
            params.bottomMargin = AppUtils.dp2px(50f)
        }

        // Hides the page automatically after three seconds
        binding.shareLl.removeCallbacks(autoHideRunnable)
        binding.shareLl.postDelayed(autoHideRunnable, 3000)
    }

    val recordController: OSVPRecordControl?
        get() = controller as OSVPRecordControl?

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
        // Registered after the first bind, so later recording finishes rebind the views with fresh
        // paths.
        registerControllerCallback(recordCallback)
    }

    private val recordCallback = object : OSVPRecordControlCallback {

        override fun onRecordFinish(
            thumbnailFilePath: String?,
            recordFilePath: String?,
            byUser: Boolean
        ) {
            initViews(thumbnailFilePath, recordFilePath)
        }
    }

    /**
     * Prefers the play resource of the controller's component and falls back to this fragment's
     * component.
     */
    open fun resolveAlbumPlayResource(): IOSVPPlayResource? {
        return controller?.component?.curPlayResource ?: component?.curPlayResource
    }

    open fun shareImage(filePaths: List<String?>) {
        val uriList = ArrayList<Uri>()

        val realPathList = filePaths.filter { !it.isNullOrEmpty() }

        realPathList.forEach {
            val imageFile = File(it!!)
            if (imageFile.exists()) {
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${AppUtils.getApp().packageName}.fileprovider",
                    imageFile
                )
                uriList.add(uri)
            }
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "video/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        }
        startActivity(Intent.createChooser(intent, null))
    }
}
