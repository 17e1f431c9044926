/*
 * Shows the log settings screen: a switch that turns user-submitted logging on or off and, while
 * it is on, rows for how many days logs are kept, a storage limit and clearing logs. onCreate
 * binds the views, loads the saved switch state and retention days from StoreHelper, then attaches
 * listeners. Each change goes through a sheet or a confirmation dialog before it writes
 * StoreHelper, updates UXog and reports to _UserSubmitLog.eventCallback. Whenever a change is
 * applied, the activity sets RESULT_OK for the screen that launched it.
 */
package hik.common.os.usersubmitlog.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.actionssheet.ActionSheetAgain
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.iosswitch.IOSSwitch
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.commonwidget.title.TitleBar
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.datastore.StoreHelper
import hik.common.os.usersubmitlog.util.FileUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog._UserSubmitLog
import hik.common.os.usersubmitlog.xlog.uxog.UXog

import java.io.File

class LogSettingActivity : AppCompatActivity() {
    private lateinit var iosSwitch: IOSSwitch
    private lateinit var log_setting_layout: LinearLayout
    private lateinit var log_alive_time_layout: LinearLayout
    private lateinit var log_alive_time_tv: TextView
    private lateinit var log_storage_layout: LinearLayout
    private lateinit var log_storage_tv: TextView
    private lateinit var clear_log_layout: FrameLayout
    private lateinit var titleBar: TitleBar
    /**
     * Resolved on first use, so StoreHelper.instance is not touched until initData runs.
     */
    private val storeHelper by lazy { StoreHelper.instance }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.osul_activity_log_setting)
        // initView must come first. Every view field is lateinit, and both initData and the
        // listeners read them, so reordering these calls would throw
        // UninitializedPropertyAccessException.
        initView()
        initData()
        setonClickEvent()
    }

    private fun setonClickEvent() {
        // Only turning logging on takes effect at once. Turning it off goes through
        // closeLogDialog, whose cancel button sets the switch back on.
        iosSwitch.setOnSwitchStateChangeListener { on ->
            if (on) {
                UserSubmitLog.setLogOpen(true)
                log_setting_layout.visibility = View.VISIBLE
                _UserSubmitLog.eventCallback?.onEvent(OPEN_LOG)
                // setResult is only ever called with RESULT_OK here and is never reset, so one
                // applied change anywhere marks the whole visit as changed.
                setResult(RESULT_OK)
            } else {
                closeLogDialog()
            }
        }
        log_alive_time_layout.setOnClickListener { setAliveTimeSheet() }
        log_storage_layout.setOnClickListener { setStorageSizeSheet() }
        clear_log_layout.setOnClickListener {
            // CLEAR_LOG is reported only once the user confirms in clearLogDialog.
            clearLogDialog()
        }
        titleBar.setLeftClickListener { finish() }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The stored flag wins over _UserSubmitLog.isLogOpen, which is only the fallback when the
        // key is absent. The detail rows are visible only while logging is on.
        val open =
            storeHelper.getBoolean("user_submit_close_log", _UserSubmitLog.isLogOpen)
        iosSwitch.setOn(open, false)
        log_setting_layout.visibility = if (open) View.VISIBLE else View.GONE
        // The day count is kept as a string and substituted for the {1} placeholder of the days
        // template, so a stored "7" appears in place of {1}.
        val aliveTime = storeHelper.getString("user_submit_alive_time", _UserSubmitLog.defaultAliveDays)
        log_alive_time_tv.text =
            getString(R.string.hc_common_days_name).replace("{1}", aliveTime)
    }

    /**
     * Confirms a shortened retention period. Only the confirm button applies the choice, repeating
     * the same steps as the direct branch in setAliveTimeSheet. Cancel just unchecks the picked
     * model and leaves the stored value unchanged.
     */
    private fun setAliveTimeDialog(selectPopViewModel: PopViewModel<out String>) {
        PromptDialog.Builder(this).showDialogWithType(
            DialogType.BASIC,
            getString(R.string.osul_set_log_validity_period_name),
            getString(R.string.osul_set_log_validity_period_confirm_msg),
            listOf(
                getString(R.string.kOSCVGCancel),
                getString(R.string.kOSCVGSettingsConfirm)
            ),
            listOf(
                DialogInterface.OnClickListener { di, _ ->
                    selectPopViewModel.isChecked = false
                    di.dismiss()
                },
                DialogInterface.OnClickListener { di, _ ->
                    _UserSubmitLog.eventCallback?.onLogEffectDay(
                        days = selectPopViewModel.data.toInt()
                    )
                    storeHelper.putString(
                        "user_submit_alive_time",
                        selectPopViewModel.data
                    )
                    log_alive_time_tv.text = selectPopViewModel.text
                    // Logs in the log file's parent directory are pruned against the new day
                    // count. RESULT_OK is set from the completion callback, while
                    // setKMaxLogLiveTime below runs without waiting for the deletion to finish.
                    FileUtils.deleteOldLogAsync(
                        File(UXog.getInstance().logFilePath).parentFile,
                        selectPopViewModel.data.toInt()
                    ) {
                        setResult(RESULT_OK)
                    }
                    UXog.getInstance().setKMaxLogLiveTime(selectPopViewModel.data.toInt())
                    di.dismiss()
                }
            )
        ).build().show(supportFragmentManager)
    }

    private fun setAliveTimeSheet() {
        // Dev mode adds a 30-day option. Every option must parse as an integer, because each
        // selection and the stored value are converted with toInt.
        val options =
            if (UserSubmitLog.isOpenDev()) listOf("1", "2", "3", "5", "7", "30") else listOf(
                "1",
                "2",
                "3",
                "5",
                "7"
            )
        val popViewModels = mutableListOf<PopViewModel<String>>()
        val oldAliveTime = storeHelper.getString("user_submit_alive_time", _UserSubmitLog.defaultAliveDays)
        val template = getString(R.string.hc_common_days_name)
        for (option in options) {
            // Marks the row that matches the stored value. If the stored value is not among the
            // options, no row starts checked.
            val checked = option == oldAliveTime
            popViewModels.add(
                PopViewModel(
                    data = option,
                    text = template.replace("{1}", option),
                    isChecked = checked
                )
            )
        }
        // Height example: with density 3 and six options, (6 + 1) * 49 = 343, and 3 * 343 + 0.5 =
        // 1029.5, which truncates to 1029; adding 5 gives 1034 px.
        Popup.showSingleSelectPopup(this,
            getString(R.string.osul_set_log_validity_period_name),
            popViewModels,
            true,
            null,
            // 49dp per row (options plus title) converted to px, plus a small margin
            (Resources.getSystem().displayMetrics.density * ((popViewModels.size + 1) * 49) + 0.5).toInt() + 5,
            true, true,
            null,
            { model: PopViewModel<out String> ->
                // Shortening the retention period asks for confirmation first
                if (model.data.toInt() < oldAliveTime.toInt()) {
                    // Example: with "7" stored, picking "3" gives 3 < 7 and opens the
                    // confirmation. Picking "7" or "30" applies at once, so reselecting the
                    // current value still rewrites it and reruns the pruning.
                    setAliveTimeDialog(model)
                } else {
                    _UserSubmitLog.eventCallback?.onLogEffectDay(days = model.data.toInt())
                    storeHelper.putString(
                        "user_submit_alive_time",
                        model.data
                    )
                    log_alive_time_tv.text = model.text
                    FileUtils.deleteOldLogAsync(
                        File(UXog.getInstance().logFilePath).parentFile,
                        model.data.toInt()
                    ) {
                        setResult(RESULT_OK)
                    }
                    UXog.getInstance().setKMaxLogLiveTime(model.data.toInt())
                }
            }
        )
    }

    private fun setStorageSizeSheet() {
        // mapOf keeps insertion order, so the index of a tapped label is the same position in
        // values. For example, "1G" at index 3 maps to 1024, and the last entry maps to -1.
        val options = mapOf("128M" to 128, "256M" to 256, "512M" to 512, "1G" to 1024, "无" to -1)
        val dialog: AbsBottomDialog =
            ActionSheetAgain.Builder().setTitle("设置存储空间")
                .setTitleDes("日志超过存储空间限制后，会自动删除最早生成的日志。")
                .setModuleDatas(options.keys.toList())
                .setActionSheetAgainClickListener(object : ActionSheetAgain.ActionSheetAgainClickListener {
                    override fun onActionSheetAgainClick(text: String, index: Int) {
                        val sizes = options.values.toList()
                        // Converts the tapped row's index back to its size in megabytes before
                        // asking for confirmation.
                        setStorageDialog(sizes[index])
                    }
                })
                .build()
        dialog.show(this.supportFragmentManager)
    }

    fun setStorageDialog(storageSize: Int) {
        PromptDialog.Builder(this).showDialogWithType(
            DialogType.BASIC,
            "设置存储空间",
            "设置存储空间限制后，超出限制的最早生成的日志将会被删除，是否设置？",
            listOf(
                "取消",
                "设置"
            ),
            listOf(
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                },
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                }
            )
        ).build().show(supportFragmentManager)
    }

    private fun clearLogDialog() {
       PromptDialog.Builder(this).showDialogWithType(
           DialogType.BASIC,
           getString(R.string.osul_clear_log_name),
           getString(R.string.osul_clear_log_confirm_msg),
           listOf(getString(R.string.kOSCVGCancel), getString(R.string.hcc_clear_camera_sel_name)),
           listOf(DialogInterface.OnClickListener { di, _ ->
               di.dismiss()
           }, DialogInterface.OnClickListener { di, _ ->
               UserSubmitLog.setLogOpen(false)
               // This directly follows setLogOpen(false), so logging ends up on again, matching
               // the switch, which this dialog never changes. CLEAR_LOG is reported only after
               // both calls.
               UserSubmitLog.setLogOpen(true)
               _UserSubmitLog.eventCallback?.onEvent(CLEAR_LOG)
               setResult(RESULT_OK)
               di.dismiss()
           })
       ).build().show(supportFragmentManager)
    }

    private fun closeLogDialog(){
        PromptDialog.Builder(this).showDialogWithType(
            DialogType.BASIC,
            getString(R.string.osul_close_log_name),
            getString(R.string.osul_close_log_confirm_msg),
            listOf(getString(R.string.kOSCVGCancel), getString(R.string.kOSCVGClose2)),
            listOf(DialogInterface.OnClickListener { di, _ ->
                iosSwitch.setOn(true, false)
                // Cancel turns the switch back on so it agrees with logging, which was never
                // switched off on this path.
                di.dismiss()
            }, DialogInterface.OnClickListener { di, _ ->
                _UserSubmitLog.eventCallback?.onEvent(CLOSE_LOG)
                // CLOSE_LOG has already been reported at this point, before setLogOpen(false)
                // runs. The rows are hidden to keep initData's rule that they show only while
                // logging is on.
                log_setting_layout.visibility = View.GONE
                UserSubmitLog.setLogOpen(false)
                setResult(RESULT_OK)
                di.dismiss()
            })
        ).build().show(supportFragmentManager)
    }

    private fun initView() {
        iosSwitch = findViewById(R.id.iosSwitch)
        log_setting_layout = findViewById(R.id.log_setting_layout)
        log_alive_time_layout = findViewById(R.id.log_alive_time_layout)
        log_alive_time_tv = findViewById(R.id.log_alive_time_tv)
        log_storage_layout = findViewById(R.id.log_storage_layout)
        log_storage_tv = findViewById(R.id.log_storage_tv)
        clear_log_layout = findViewById(R.id.clear_log_layout)
        titleBar = findViewById(R.id.titlebar)
        // The title bar icons and the status bar take their colors from the skin resources, so
        // both follow the current navigation bar theme.
        val colorFilter: Int = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_icon)
        titleBar.setDrawableColorFilter(colorFilter)
        val statusBarColor: Int = ContextCompat.getColor(
            this,
            R.color.os_skin_navigation_bar_bg
        )
        StatusBarUtils.setBackgroundColor(this, statusBarColor)
    }

    companion object {
        /**
         * Event names sent through eventCallback.onEvent when logs are cleared, when logging is
         * turned off and when it is turned on.
         */
        private const val CLEAR_LOG = "USERSUBMIT_LOG_CLEAR"
        private const val CLOSE_LOG = "USERSUBMIT_LOG_OFF"
        private const val OPEN_LOG = "USERSUBMIT_LOG_ON"
    }
}
