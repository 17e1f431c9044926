/*
 * Bottom-sheet dialog that shows the remaining installation-mode time in eight single-character
 * cells and lets the user extend it by an hour or exit the mode. It is the view for
 * KeepInstallationPresenter: the buttons call the presenter, and the presenter's success callbacks
 * pass values to the activity-scoped KeepInstallationViewModel. The dialog observes that view
 * model's updateTime and updateResult. A time change redraws the digits, the warning icon and the
 * extend button, and a false result closes the dialog. Those observers use dialogViewModel and
 * timeViews, which initView sets up.
 */
package hik.common.os.axalarmmodule.main.install

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.FragmentKeepInstallationAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.viewmodel.KeepInstallationViewModel
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

class KeepInstallationFragmentDialog() : BaseBottomFragmentDialog(),
    KeepInstallationContract.IView {

    private lateinit var binding: FragmentKeepInstallationAxalarmmoduleBinding
    private lateinit var dialogViewModel: KeepInstallationViewModel
    /**
     * Remaining time in seconds, going by the 5*60, 30*60 and 60*60 thresholds and the 3600
     * extension; while it is null, the display, icon and button steps do nothing.
     */
    private var leftInstallationTime: Int? = null
    /**
     * Read on first use, and the non-null assertion throws if the arguments lack a DeviceId;
     * newInstance always puts one.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Stays null if there was no context during initView, and in that case the extend and exit
     * actions silently do nothing because they call it with ?.
     */
    private var mPresenter: KeepInstallationPresenter? = null
    /**
     * One view per character of the formatted time, in display order; indexes 2 and 5 are the
     * colon cells.
     */
    private lateinit var timeViews: List<TextView>

    companion object {

        // The time is only stored when it is non-null, so initView can tell a missing time from
        // zero by checking for the key.
        fun newInstance(leftTime: Int?, deviceId: DeviceId):
            KeepInstallationFragmentDialog {
            return KeepInstallationFragmentDialog().apply {
                arguments = Bundle().apply {
                    leftTime?.let {
                        putInt("INTENT_KEEP_INSTALLATION_TIME", it)
                    }
                    putParcelable("INTENT_DEVICE_ID", deviceId)
                }
            }
        }

    }

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = FragmentKeepInstallationAxalarmmoduleBinding.inflate(layoutInflater)
        return binding.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_install_mode_name)
    }

    override fun initView() {
        super.initView()
        // The containsKey check is needed because Bundle.getInt returns 0 for a missing key, which
        // would show 00:00:00 in critical style instead of nothing.
        leftInstallationTime = arguments?.takeIf { it.containsKey("INTENT_KEEP_INSTALLATION_TIME") }?.getInt("INTENT_KEEP_INSTALLATION_TIME")
        context?.let {
            mPresenter = KeepInstallationPresenter(it, deviceId.deviceSerial, this)
        }
        // Scoped to the hosting activity, so this dialog and other observers in the same activity
        // share one instance.
        dialogViewModel = ViewModelProvider(requireActivity()).get(
            KeepInstallationViewModel::class.java
        )
        binding.let {
            timeViews = mutableListOf<TextView>(
                it.leftTimeHourTensTv,
                it.leftTimeHourUnitsTv,
                it.leftTimeColon1Tv,
                it.leftTimeMinuteTensTv,
                it.leftTimeMinuteUnitsTv,
                it.leftTimeColon2Tv,
                it.leftTimeSecondTensTv,
                it.leftTimeSecondUnitsTv
            )
        }
        // Renders the time passed in the arguments before any view model update arrives.
        setKeepButtonStatus()
        updateTimeDisplay()
        // The label's argument of 1 hour matches the 3600 seconds requested in onExtendClick.
        binding.btnKeep.text = context?.let {
            it.getFormatStringSafely(R.string.ax_alarm_extend_hour_msg, 1)
        }
        binding.let {
            it.btnKeep.setOnClickListener { onExtendClick() }
            it.btnExit.setOnClickListener { onExitClick() }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObserve()
    }

    private fun initObserve() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the dialog's
        // view is destroyed.
        dialogViewModel.updateTime.observe(viewLifecycleOwner, Observer<Int?> {
            onLeftTimeChanged(it)
        })
        dialogViewModel.updateResult.observe(viewLifecycleOwner, Observer<Boolean?> {
            // Only an explicit false closes the dialog; true or null is ignored.
            if (it == false) {
                onExitInstallationMode()
            }
        })
    }

    private fun onExitInstallationMode() {
        showToast(R.string.ax_alarm_already_exit_install_mode_msg)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed sheet height of 420 dp, converted to pixels for the current screen density.
        val height = Util.dip2px(context, 420f)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM)
    }

    private fun onLeftTimeChanged(leftTime: Int?) {
        leftInstallationTime = leftTime
        updateTimeDisplay()
        setInstallationTitleTvImage()
        setKeepButtonStatus()
    }

    private fun setInstallationTitleTvImage() {
        leftInstallationTime?.let {
            // Under 30 minutes a warning icon is shown and the early return skips the clearing
            // below; for example, 1500 s shows it and 1800 s clears it.
            if (it < 30 * 60) {
                context?.let { ctx ->
                    binding.installationTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(ctx, R.drawable.os_cw_feedback_warning),
                        null,
                        null,
                        null
                    )
                }
                return
            }
        }
        // Reached when the time is null or at least 30 minutes.
        binding.installationTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
    }

    private fun setKeepButtonStatus() {
        leftInstallationTime?.let {
            // A null time leaves the visibility unchanged; 3599 s shows the button and 3600 s
            // hides it.
            binding.btnKeep?.visibility = if (it < 60 * 60) View.VISIBLE else View.GONE
        }
    }

    private fun onExitClick() {
        context?.let {
            // The cast throws if the hosting context is not a FragmentActivity.
            val activity = it as FragmentActivity
            PromptDialog.Builder(activity)
                .showDialogWithType(
                    DialogType.WARN,
                    it.getString(R.string.ax_alram_exit_install_mode_title_msg),
                    it.getString(R.string.ax_alarm_exit_install_mode_detail_msg),
                    listOf(
                        it.getString(R.string.ax_alarm_confirm),
                        it.getString(R.string.ax_alarm_public_cancel)
                    ),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            mPresenter?.stopInstallation()
                            // The stop outcome arrives later through onStopInstallationSuccess or
                            // onStopInstallationFailed.
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    )
                )
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                .build()
                .show(activity.supportFragmentManager, null)
        }
    }

    private fun onExtendClick() {
        // 3600 seconds is one hour.
        mPresenter?.extendInstallation(3600)
    }

    override fun onExtendInstallationSuccess(time: Int?) {
        // A null time gives neither a view model update nor a toast.
        time?.let {
            // The new time is not drawn here; the display changes only when updateTime emits.
            dialogViewModel.sendDelayTime(it)
            showToast(R.string.ax_alarm_extend_success_msg)
        }
    }

    override fun onExtendInstallationFailed() {
        showToast(R.string.ax_alarm_extend_failed_msg)
    }

    override fun onStopInstallationSuccess() {
        // False is the value the updateResult observer treats as having left installation mode.
        dialogViewModel.sendStopResult(false)
    }

    override fun onStopInstallationFailed() {
        showToast(R.string.ax_alarm_exit_failed_msg)
    }

    /**
     * Positions outside 0 to 7 are ignored; with the defaults, a cell gets the normal colour and
     * background.
     */
    fun setCharacterStyle(position: Int, textColor: Int = R.color.alarm_color_black_a90, backgroundDrawable: Int = R.drawable.ax_alarm_installation_normal_time_shape) {
        context?.let {
            if (position >= 0 && position < 8) {
                timeViews[position].let { view ->
                    view.setTextColor(ContextCompat.getColor(it, textColor))
                    // Positions 2 and 5 are the colon separators and keep no background
                    if (position != 2 && position != 5) {
                        view.setBackgroundResource(backgroundDrawable)
                    }
                }
            }
        }
    }


    /**
     * Draws each character of the formatted time into its cell. A string that is not exactly 8
     * characters leaves the cells as they were.
     */
    fun updateTimeDisplay() {
        leftInstallationTime?.toLong()?.let { with(StringUtil) { it.toHmsFormat() } }
        leftInstallationTime?.toLong()?.let { with(StringUtil) { it.toHmsFormat() } }?.let {
            if (it.length != 8) {
                return
            }
            it.forEachIndexed { index, c ->
                timeViews[index].text = c.toString()
                // Under 5 minutes every cell uses the critical red style, so 299 s is red and 300
                // s is normal.
                if (leftInstallationTime!! < 5 * 60) {
                    setCharacterStyle(index, R.color.alarm_color_E81123, R.drawable.ax_alarm_installation_critical_time_shape)
                } else {
                    setCharacterStyle(index)
                }
            }
        }
    }
}
