/*
 * Shows the device's uploaded and not-yet-uploaded logs and the device ID, which the user can
 * copy. The back arrow on the title bar closes the screen. onCreate first calls UXog's
 * appenderFlush, then inflates the layout and sets up the views, adapter, view model and click
 * handling in that order. The view model's uiState is collected only while the screen is at least
 * STARTED, and each Refresh passes both lists to the adapter. onResume and onPause report to the
 * view model when the UI becomes active or inactive.
 */
package hik.common.os.usersubmitlog.dev.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.databinding.OsulActivityLogDevManagerBinding
import hik.common.os.usersubmitlog.dev.adapter.DevUploadLogAdapter
import hik.common.os.usersubmitlog.dev.upload.AutoUploadViewModel
import hik.common.os.usersubmitlog.dev.upload.UploadState
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import kotlinx.coroutines.launch

class LogAutoUploadActivity : AppCompatActivity() {

    private lateinit var binding: OsulActivityLogDevManagerBinding
    lateinit var viewModel: AutoUploadViewModel
    val uploadAdapter = DevUploadLogAdapter()

    private fun initAdapter() {
        binding.uploadRv.adapter = uploadAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UXog.getInstance().appenderFlush()
        binding = OsulActivityLogDevManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        initView()
        initAdapter()
        initData()
        setOnClickEvent()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The copy button takes whatever deviceIdTv shows when it is clicked, which is the ID set
        // at the end of initData, and confirms with a toast.
        binding.copyIv.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", binding.deviceIdTv.text)
            clipboard.setPrimaryClip(clip)

            val message = getString(R.string.kOSCVGCopySuccessfully)
            ToastEx.show(this, message)
        }
        // Set here instead of at its declaration; onResume and onPause use this lateinit, and they
        // run only after onCreate has returned.
        viewModel = ViewModelProvider(this).get(AutoUploadViewModel::class.java)


        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and restarts when it returns,
            // so the adapter is not updated while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    when (it) {
                        is UploadState.Refresh -> uploadAdapter.setData(
                            it.data.unUploadedList,
                            it.data.uploadedList
                        )
                        // Empty leaves the adapter's current lists unchanged.
                        UploadState.Empty -> {}
                    }
                }
            }
        }
        // The ID is read once here and is not observed, so a later change will not appear on
        // screen.
        binding.deviceIdTv.setText(viewModel.deviceId)


    }

    /**
     * 初始化界面
     */
    private fun initView() {
        val color = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_icon)
        binding.titlebar.setDrawableColorFilter(color)
        val statusBarColor = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_bg)
        StatusBarUtils.setBackgroundColor(this, statusBarColor)
        binding.uploadRv.layoutManager = LinearLayoutManager(this)
    }


    private fun setOnClickEvent() {
        binding.titlebar.setLeftClickListener {
            finish()
        }
    }


    override fun onPause() {
        super.onPause()
        // Paired with onUiActive in onResume, so the view model sees each switch between
        // foreground and background.
        viewModel.onUiInactive()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onUiActive()
    }
}
