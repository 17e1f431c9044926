/*
 * Runs a portrait QR scanner screen: it toggles the camera torch, resizes the preview when a
 * CameraResolution event arrives, and splits each decoded text into line sections for the parsers
 * in QrSectionTemplates. onCreate clears QrSectionTemplates.locked and registers with EventBus,
 * and onDestroy undoes both, so the pair brackets one scan's lifetime. processBiz parses on a new
 * thread and hands results to the main thread. startManualAddDevice passes the flags this screen
 * was launched with on to the manual-add screen.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityQrcodeCaptureAxiom2ComponentBinding

import ezpm.callbacks.ListLambda
import ezpm.dispatch23.TaskDispatcher
import ezpm.databinding.CallbackDispatcher
import ezpm.qrcode.camera.CameraManager2
import ezpm.qrcode.camera.CameraResolution
import app.qrcode.QrCodeActionClickListener
import app.qrcode.QrLayoutListener
import app.qrcode2.ParseStep
import app.qrcode2.QrSectionTemplates
import ezpm.function.FunctionAdapter
import app.util4.AppLogger
import app.widget.listener.CheckedChangeRouter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QrCodeCaptureActivity : BaseQrCodeActivity(), View.OnClickListener {
    internal lateinit var binding: ActivityQrcodeCaptureAxiom2ComponentBinding
    internal var isAddRemoteCtrl = false
    internal var isFromShare = false
    /**
     * Starts as an empty Intent and holds the launch Intent only after onCreate copies it in.
     */
    private var intent: Intent = Intent()
    /**
     * Stays null unless the launch Intent carried user_id_key.
     */
    internal var userId: Int? = null
    internal var isFromSingleAlarm: Boolean? = false

    val previewView: SurfaceView
        get() = binding.previewView

    /**
     * Optional values are left out rather than sent as null. For example, a launch with
     * user_id_key=7 and a null serial forwards 7 and adds no device_id_key.
     */
    fun startManualAddDevice(serial: String?) {
        val i = Intent(this, ManualAddDeviceActivity::class.java)
        i.putExtra("extra_add_remote_ctrl", isAddRemoteCtrl)
        val id = userId
        if (id != null) i.putExtra("user_id_key", id)
        if (serial != null) i.putExtra("device_id_key", serial)
        i.putExtra("INTENT_FROM_SINGLE_ALARM", isFromSingleAlarm)
        startActivity(i)
    }

    override fun isNeedRequestPermission(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 3, whatever its resultCode, clears the framing rectangle on
        // the shared CameraManager2 instance.
        if (requestCode == 3) CameraManager2.instance.framingRect = null
    }

    override fun onClick(view: View) {
        // Only the flash switch is handled here, and other views that route clicks to this method
        // match no branch.
        if (view.id == R.id.flash_switch) {
            // Flash Switch
            if (binding.flashSwitch.isChecked) {
                binding.flashSwitch.isChecked = false
                // The switch state is flipped before the camera is touched, so with no open camera
                // only the switch changes. Camera.Parameters is read, changed and written back
                // because a change takes effect only through setParameters.
                val camera = CameraManager2.instance.camera
                if (camera != null) {
                    val parameters = camera.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    camera.parameters = parameters
                }
            } else {
                binding.flashSwitch.isChecked = true
                val camera = CameraManager2.instance.camera
                if (camera != null) {
                    val parameters = camera.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera.parameters = parameters
                }
            }
        }
    }

    /** Called when the activity is first created.  */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and inflation so the scan screen is fixed to portrait from the
        // start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeCaptureAxiom2ComponentBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // This static flag is set true again in onDestroy. QrSectionTemplates holds the scan's
        // static state: locked is the destroyed flag that the result step (CallbackDispatcher 27)
        // tests, loaded the handled flag, sectionTemplates the parsers.
        QrSectionTemplates.locked = false
        // Paired with the unregister in onDestroy. Without that call this activity would stay
        // registered after it is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        intent = getIntent()
        intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEFEND_SUBSYSID", -1)
        intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_FROM_AXIOM", false)
        intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_RETURN_AFTER_SUCCESS", false)

        //from share
        isFromShare = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_FROM_SHARE", false)

        //add remote controller
        isAddRemoteCtrl = intent.getBooleanExtra("extra_add_remote_ctrl", false)

        // The hasExtra check keeps userId null when the key is missing, instead of storing the -1
        // default.
        if (intent.hasExtra("user_id_key")) userId = intent.getIntExtra("user_id_key", -1)

        isFromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(QrLayoutListener(this, 0))
        binding.titleBar.setTitleRes(R.string.scan_title_txt)
        binding.titleBar.addDefaultBackButton()
        binding.flashSwitch.isChecked = false
        binding.flashSwitch.setOnCheckedChangeListener(CheckedChangeRouter(this, 2))
        binding.flashSwitch.isChecked = false
        binding.galleryBtn.setOnClickListener(QrCodeActionClickListener(this, 0))
        binding.tips.setText(Html.fromHtml("<u>" + getString(R.string.capture_guid_tip) + "</u>"))
        binding.tips.setOnClickListener(QrCodeActionClickListener(this, 1))
        binding.tips.visibility = View.GONE
        binding.tvAddRemoteCtrl.visibility = View.GONE
        binding.qrCodeTip.visibility = View.VISIBLE
        binding.tvAddRemoteCtrl.setText(Html.fromHtml("<u>" + getString(R.string.add_remote_ctrl) + "</u>"))
        binding.tvAddRemoteCtrl.setOnClickListener(this)
        binding.titleBar.addRightButton(R.drawable.title_edit, QrCodeActionClickListener(this, 2))
        // The !! requires viewHelper to be non-null once setup ends, and a null value throws
        // NullPointerException here.
        viewHelper!!
    }

    override fun onDestroy() {
        // The flag is set before unregistering, so a parse that finishes after this point sees the
        // activity as destroyed.
        QrSectionTemplates.locked = true
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CameraResolution) {
        // Events with a height of 0 or less are ignored, and the width is not checked. A 1080x1920
        // event sets the preview to width 1080 and height 1920.
        if (event.resolutionHeight > 0) {
            val layoutParams = binding.previewView.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.height = event.resolutionHeight
            layoutParams.width = event.resolutionWidth
            binding.previewView.setLayoutParams(layoutParams)
        }
    }

    override fun onPause() {
        super.onPause()
        // The switch is unchecked on every pause, so the screen shows the flash as off when it
        // comes back.
        binding.flashSwitch.setChecked(false)
    }

    override fun processBiz(resultString: String?) {
        // A null or empty result returns here, before loaded is touched, so loaded keeps its
        // previous value.
        if (resultString == null || TextUtils.isEmpty(resultString)) {
            return
        }
        val taskDispatcher = TaskDispatcher(this, 25)
        // loaded is reset for each new result. Whitespace-only text such as "  " marks it handled
        // and skips parsing.
        QrSectionTemplates.loaded = false
        if (resultString.isBlank()) {
            QrSectionTemplates.loaded = true
            return
        }

        // Split the content into lines on the first line separator found in it
        val separators = arrayListOf("\r\n", "\n\r", "\r", "\n")
        // Trailing CR and LF characters are trimmed first, so a final newline doesn't add an empty
        // last section.
        val trimmed = resultString.trimEnd('\n', '\r')
        // Only the first separator matched in list order is used, so "\r\n" wins over its parts.
        // For example, "A\r\nB\r\n" trims to "A\r\nB" and gives ["A","B"], while the mixed
        // "A\nB\rC" matches "\r" first and gives ["A\nB","C"].
        val separator = separators.firstOrNull { trimmed.contains(it) }
        // Text with no separator becomes one section.
        val sections: MutableList<String> =
            if (separator != null) trimmed.split(separator).toMutableList() else mutableListOf(trimmed)

        // Only parsers from QrSectionTemplates.sectionTemplates that pass the filter for these
        // sections are run, each on the same section list.
        io.reactivex.Observable.fromIterable(QrSectionTemplates.sectionTemplates as List<Any>)
            .filter { ListLambda(sections, 8).invoke(it) as Boolean }
            // ParseStep kind 0 returns the parser's Observable (typed Any? by its Function role).
            .flatMap(ParseStep(sections, 0) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                FunctionAdapter(CallbackDispatcher(taskDispatcher, 27), 6),
                // A failed parse is dropped, as the twin QRCodeParser.parse drops it.
                io.reactivex.functions.Consumer<Throwable> { }
            )
        // This logs the sections right after the subscription is made, without waiting for the
        // parse on the new thread.
        AppLogger.logError("QRCodeParser", sections.toString())
    }
}
