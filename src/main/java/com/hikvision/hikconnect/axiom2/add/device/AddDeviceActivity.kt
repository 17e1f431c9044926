package com.hikvision.hikconnect.axiom2.add.device

import android.app.AlertDialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.arouter.GoHowToAction
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityAddDeviceAxiom2ComponentBinding
import app.adddevice.AddDeviceClickListener
import app.adddevice.AddDeviceDialogListener
import app.adddevice.DeviceControlCallback
import app.util4.DeviceConfigCache
import app.core.MessageDispatchHandler
import app.enums.ExtDeviceModelLookup
import ezpm.webview2.ScanOwner
import ezpm.service.ServiceLocator
import app.format.CodeUtils

/**
 * @description 添加设备activity
 */
class AddDeviceActivity : BaseActivity(), DeviceControlCallback {
    private var mDeviceId: String? = null
    private var mDeviceModel: String? = null
    private var mDeviceType: String? = null
    private var mReceiverId: Int? = null
    private var mKeypadId: Int? = null
    private var mCardReader: Int? = null
    private var mReceiverModuleType: String? = null
    private var mReceiverModuleId: Int? = null
    private var mUserID: Int? = null
    private var mFromSingleAlarm = false

    internal var mExtDevType: ExtDevType? = null
    internal var mExExtDeviceModelEnum: ExtDeviceModelEnum? = null
    private var exitDialog: AlertDialog? = null
    internal var infoDialog: AlertDialog? = null
    var presenter: AddDevicePresenter<*>? = null
    internal val handler = MessageDispatchHandler(this, 5)
    private lateinit var binding: ActivityAddDeviceAxiom2ComponentBinding
    internal var needsRefresh = false

    internal var mWaitSecond = 30
    var howToAction: GoHowToAction? = null

    /**
     * This is read once, when the activity is constructed, so later changes to the cache's
     * refreshing state don't change the card tip.
     */
    private val hybridMode = DeviceConfigCache.getInstance().isRefreshing

    /**
     * 显示添加提示文字
     */
    internal fun showAddTip(waitSecond: Int) {
        // The tip is built so that timeStr appears inside it; the span below colours only its
        // first occurrence.
        var timeStr = CodeUtils.prefixWith(waitSecond, "s")
        var tipStr: String
        if (mExExtDeviceModelEnum != null) {
            val tipStrTemp = getString(mExExtDeviceModelEnum!!.addTip)
            // Model templates that have a second positional argument also get the model's addNum;
            // the others only get the time text.
            tipStr =
                    if (tipStrTemp.contains("%2\$s")) getString(mExExtDeviceModelEnum!!.addTip, timeStr, mExExtDeviceModelEnum!!.addNum)
                    else getString(mExExtDeviceModelEnum!!.addTip, timeStr)
        } else {
            // With no model enum the screen is in card mode, and hybridMode picks the hybrid
            // variant of the card tip.
            tipStr =
                    if (hybridMode) getString(R.string.ax2_hybrid_add_card_tip, timeStr)
                    else getString(R.string.ax2_add_card_tip, timeStr)
        }
        val startIndex = tipStr.indexOf(timeStr)
        val style = SpannableString(tipStr)
        style.setSpan(ForegroundColorSpan(resources.getColor(R.color.red)), startIndex, startIndex + timeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAddTip.text = style
    }

    override fun onBackPressed() {
        // The dialog is built on the first back press and then reused. Cancel only closes it, and
        // OK is handled by AddDeviceDialogListener with code 2.
        if (exitDialog == null) {
            exitDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.exit_add_tip)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_ok, AddDeviceDialogListener(this@AddDeviceActivity, 2))
                    .create()
        }
        exitDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var intent = intent
        mDeviceId = intent.getStringExtra("device_id_key")
        mDeviceModel = intent.getStringExtra("device_model_key")
        mDeviceType = intent.getStringExtra("device_type_key")
        // The hasExtra checks keep absent addresses null rather than 0. sendAddMode leaves null
        // fields out of the request.
        if (intent.hasExtra("device_receiver_id_key")) {
            mReceiverId = intent.getIntExtra("device_receiver_id_key", defaultExtra)
        }
        if (intent.hasExtra("device_keypad_id_key")) {
            mKeypadId = intent.getIntExtra("device_keypad_id_key", defaultExtra)
        }
        if (intent.hasExtra("device_card_reader_id_key")) {
            mCardReader = intent.getIntExtra("device_card_reader_id_key", defaultExtra)
        }

        if (intent.hasExtra("device_receiver_module_type")) {
            mReceiverModuleType = intent.getStringExtra("device_receiver_module_type")
        }

        if (intent.hasExtra("device_receiver_module_id")) {
            mReceiverModuleId = intent.getIntExtra("device_receiver_module_id", defaultExtra)
        }

        if (intent.hasExtra("user_id_key")) {
            // The -1 fallback is mapped to null when the presenters are built, so a missing user
            // id is never sent.
            mUserID = intent.getIntExtra("user_id_key", -1)
        }

        mFromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)

        // The screen finishes only when both model and type are null or empty. finish() doesn't
        // end onCreate, so the rest still runs with a null presenter, and no add mode is sent.
        if (!(mDeviceModel.isNullOrEmpty() && mDeviceType.isNullOrEmpty())) {
            // device_type_key must be present and match an ExtDevType constant name exactly, or
            // this throws.
            mExtDevType = ExtDevType.valueOf(mDeviceType!!)
            mExExtDeviceModelEnum = ExtDeviceModelLookup.fromModel(mDeviceModel)
            if (null == mExExtDeviceModelEnum) {
                for (extDeviceModelEnum in ExtDeviceModelEnum.values()) {
                    if (extDeviceModelEnum.type == mExtDevType) {
                        mExExtDeviceModelEnum = extDeviceModelEnum
                        break
                    }
                }
            }
            // A user id of -1 means no user was passed
            when (mExtDevType) {
                ExtDevType.Repeater -> presenter = AddRepeaterPresenter(this, this, mDeviceId!!, mDeviceModel, isFromAlarm = mFromSingleAlarm)
                ExtDevType.Detector -> presenter = AddDetectorPresenter(this, this, mDeviceId!!, mDeviceModel, recvType = mReceiverModuleType, recvID = mReceiverModuleId, isFromAlarm = mFromSingleAlarm)
                ExtDevType.Transmitter -> presenter = AddTransmitterPresenter(this, this, mDeviceId!!, mDeviceModel, isFromAlarm = mFromSingleAlarm)
                ExtDevType.Siren -> presenter = AddSirenPresenter(this, this, mDeviceId!!, mDeviceModel, recvType = mReceiverModuleType, recvID = mReceiverModuleId, isFromAlarm = mFromSingleAlarm)
                ExtDevType.KeyPad -> presenter = AddKeypadPresenter(this, this, mDeviceId!!, mDeviceModel, recvType = mReceiverModuleType, recvID = mReceiverModuleId, isFromAlarm = mFromSingleAlarm)
                ExtDevType.CardReader -> presenter = AddCardReaderPresenter(this, this, mDeviceId!!, mDeviceModel, recvType = mReceiverModuleType, recvID = mReceiverModuleId, isFromAlarm = mFromSingleAlarm)
                // Cards are added by address rather than by serial, so the device id and model are
                // not passed.
                ExtDevType.Card -> presenter = AddCardPresenter(this, this, wirelessRecvAddress = mReceiverId, keypadAddress = mKeypadId, cardReaderAddress = mCardReader, userID = mUserID?.let { if (it != -1) mUserID else null }, isFromAlarm = mFromSingleAlarm)
                ExtDevType.RemoteControl -> presenter = AddRemoteCtrlPresenter(this, this, mDeviceId!!, mDeviceModel, mReceiverId, mKeypadId, recvType = mReceiverModuleType, recvID = mReceiverModuleId, userID = mUserID?.let { if (it != -1) mUserID else null }, isFromAlarm = mFromSingleAlarm)
                ExtDevType.OutputModule -> presenter = AddOutputModulePresenter(this, this, mDeviceId!!, mDeviceModel, recvType = mReceiverModuleType, recvID = mReceiverModuleId, isFromAlarm = mFromSingleAlarm)
                else -> {}
            }

            // The how-to callback is registered only for models with a non-empty model string, and
            // onDestroy clears it.
            if (mExExtDeviceModelEnum != null) {
                var model = mExExtDeviceModelEnum!!.model
                if (null != model && model.isNotEmpty()) {
                    val axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)
                    axiom2Service?.setHowToClickCallback(ScanOwner(this@AddDeviceActivity, 19))
                }
            }
        } else {
            finish()
        }

        binding.titleBar.setTitleRes(R.string.add_device)
        binding.titleBar.addBackButton(AddDeviceClickListener(this@AddDeviceActivity, 0))
        binding.tvFactory.setOnClickListener(AddDeviceClickListener(this@AddDeviceActivity, 1))

        // Without a model enum the card image and title are shown, and the factory-reset entries
        // stay hidden.
        if (mExExtDeviceModelEnum != null) {
            binding.ivDevice.setImageResource(mExExtDeviceModelEnum!!.addImg)
            binding.titleBar.setTitleRes(R.string.add_device)
            // A model with a factory-reset image has a factory-reset guide (RefactoryDeviceActivity).
            if (mExExtDeviceModelEnum != null && mExExtDeviceModelEnum!!.refactoryImg != 0) {
                binding.tvRefactory.setVisibility(View.VISIBLE)
                binding.tvFactory.setVisibility(View.VISIBLE)
            } else {
                binding.tvRefactory.setVisibility(View.GONE)
                binding.tvFactory.setVisibility(View.GONE)
            }
        } else {
            binding.ivDevice.setImageResource(R.drawable.axiom2_add_card_icon)
            binding.titleBar.setTitleRes(R.string.add_new_card)
            binding.tvRefactory.setVisibility(View.GONE)
            binding.tvFactory.setVisibility(View.GONE)
        }

        binding.extAddGuideRemindView.setSpannableContent(getString(R.string.ax_alarm_device_add_guide_remind_msg), listOf(getString(R.string.ax_alarm_product_unfold), getString(R.string.ax_alarm_product_fold)))
        binding.extAddGuideRemindView.setVisibility(View.VISIBLE)
        // The first tip shows 30 seconds, which matches the initial mWaitSecond.
        showAddTip(30)

        if (presenter != null) {
            // skipCheck is cleared before entering add mode. Passing next 0 leaves the presenter
            // state unchanged.
            presenter!!.skipCheck = false
            presenter!!.sendAddMode(CtrlMode.enter, true, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages are dropped so none reach this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        howToAction = null
        // manual release
        val axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)
        // The service keeps the ScanOwner wrapping this activity until the callback is
        // cleared here.
        axiom2Service?.setHowToClickCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset first, so each time it is set the add mode is re-sent on only one
        // resume.
        if (needsRefresh) {
            needsRefresh = false
            if (presenter != null) {
                presenter!!.skipCheck = false
                presenter!!.sendAddMode(CtrlMode.enter, true, 0)
            }
        }
    }

    companion object {
        /**
         * getIntExtra returns this only when the key exists but doesn't hold an int, because every
         * read is guarded by hasExtra.
         */
        const val defaultExtra = 0
    }
}
