/*
 * Lets the user view and edit a push time window for either phone calls or phone messages, chosen
 * by the intent extra intent_from_type (2 for call, 3 for message). onCreate builds the view
 * binding by hand and loads the matching week plan list, filter flag and capability from the
 * shared DeviceConfigCache and DeviceCapStore. It then copies the plans into weekPlans and gives
 * every control its own PushTimeClickListener code. Only the first plan in weekPlans is ever
 * displayed. saveWeekPlanConfig writes values back into the same cache branch, and saveAndExit
 * pairs that write with leaving the screen past the unsaved-changes prompt in onBackPressed.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import app.enums.WeekendNameConverter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WeekendEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityPushTimeSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap.WeekPlanCfgCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo
import com.hikvision.hikconnect.axiom2.widget.GroupLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import ezpm.onehikid.DialogClickDispatcher
import app.listeners.ActionDialogClickListener
import app.listeners.PushTimeClickListener
import app.model.DeviceCapStore
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache

class PushTimeSettingActivity : BaseActivity() {

    companion object {
        /**
         * Used when the intent carries no intent_from_type extra. 0 matches neither branch in
         * onCreate, so nothing is loaded and saveWeekPlanConfig writes nothing.
         */
        const val defaultFromType: Int = 0

        // Writes the edited plan back to the cache and leaves the screen
        @JvmStatic
        fun saveAndExit(activity: PushTimeSettingActivity) {
            // Passes the timeFilterEnabled and weekPlanCfgList fields as they currently stand, not
            // the weekPlans copies.
            activity.saveWeekPlanConfig(activity.timeFilterEnabled, activity.weekPlanCfgList)
            // Goes straight to the base back handling, so the hasUnsavedChanges dialog in
            // onBackPressed is not shown.
            activity.superOnBackPressed()
        }
    }

    /**
     * Assigned once in onCreate. Any method that touches binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPushTimeSettingAxiom2ComponentBinding
    @JvmField
    var weekPlanCap : WeekPlanCfgCap? = null
    /**
     * Raw value from the cache. It stays null when fromType is neither 2 nor 3, or when the cache
     * branch is missing.
     */
    @JvmField
    var timeFilterEnabled:Boolean? = null
    @JvmField
    var fromType = defaultFromType
    /**
     * The list reference taken from the cache. weekPlans holds the copies that the display methods
     * read.
     */
    @JvmField
    var weekPlanCfgList:List<WeekPlanCfgInfo>? = null

    /**
     * Looked up once per instance by class name. It is null when nothing is stored, and the
     * nullable cast throws ClassCastException if the stored object is of another type.
     */
    @JvmField
    val advancedCap: MessageSendPhoneAdvancedCap? = DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.getName()] as MessageSendPhoneAdvancedCap?

    @JvmField
    var timeFilterOn: Boolean = false
    /**
     * While true, a back press asks for confirmation instead of leaving.
     */
    @JvmField
    var hasUnsavedChanges: Boolean = false
    /**
     * Filled in onCreate with copy() of each cached entry. Every display method reads only its
     * first element.
     */
    @JvmField
    val weekPlans: ArrayList<WeekPlanCfgInfo> = ArrayList<WeekPlanCfgInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(
            R.layout.activity_push_time_setting_axiom2_component, null, false
        )

        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any of these views fails during onCreate.
        val customPushTimeIv: ImageView = ViewBindings.findChildViewById(
            view,
            R.id.customPushTimeIv
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.customPushTimeIv)
            )
        )

        // Checked for presence only; the result is not passed into the binding.
        ViewBindings.findChildViewById<LinearLayout>(
            view,
            R.id.pushDateIndexLayout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushDateIndexLayout)
            )
        )

        val pushDateIndexTv: TextView = ViewBindings.findChildViewById(
            view,
            R.id.pushDateIndexTv
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushDateIndexTv)
            )
        )

        val pushDateLayout: LinearLayout = ViewBindings.findChildViewById(
            view,
            R.id.pushDateLayout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushDateLayout)
            )
        )

        val pushDateTv: TextView = ViewBindings.findChildViewById(
            view,
            R.id.pushDateTv
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushDateTv)
            )
        )

        val pushEndTimeLayout: LinearLayout = ViewBindings.findChildViewById(
            view,
            R.id.pushEndTimeLayout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushEndTimeLayout)
            )
        )

        val pushEndTimeTv: TextView = ViewBindings.findChildViewById(
            view,
            R.id.pushEndTimeTv
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushEndTimeTv)
            )
        )

        val pushStartTimeLayout: LinearLayout = ViewBindings.findChildViewById(
            view,
            R.id.pushStartTimeLayout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushStartTimeLayout)
            )
        )

        val pushStartTimeTv: TextView = ViewBindings.findChildViewById(
            view,
            R.id.pushStartTimeTv
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.pushStartTimeTv)
            )
        )

        val setDateLayout: GroupLayout = ViewBindings.findChildViewById(
            view,
            R.id.setDateLayout
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.setDateLayout)
            )
        )

        val titleBar: TitleBar = ViewBindings.findChildViewById(
            view,
            R.id.title_bar
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.title_bar))
        )

        // The root view is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException here.
        binding = ActivityPushTimeSettingAxiom2ComponentBinding(
            view as LinearLayout,
            customPushTimeIv, pushDateIndexTv, pushDateLayout, pushDateTv,
            pushEndTimeLayout, pushEndTimeTv, pushStartTimeLayout, pushStartTimeTv, setDateLayout,
            titleBar
        )

        setContentView(view)


        fromType = getIntent().getIntExtra("intent_from_type", defaultFromType)

        // Type 2 reads the call branch and type 3 the message branch. The ?. chains leave the
        // fields null if the cache or the capability lacks that branch.
        when(fromType) {
            2 -> {
                weekPlanCfgList = DeviceConfigCache.getInstance().phoneAdvanced?.call?.weekPlanCfgList
                weekPlanCap = advancedCap?.phoneAdvancedCap?.callCap?.weekPlanCfg
                timeFilterEnabled = DeviceConfigCache.getInstance().phoneAdvanced?.call?.timeFilterEnabled
            }
            3 -> {
                weekPlanCfgList = DeviceConfigCache.getInstance().phoneAdvanced?.message?.weekPlanCfgList
                weekPlanCap = advancedCap?.phoneAdvancedCap?.messageCap?.weekPlanCfg
                timeFilterEnabled = DeviceConfigCache.getInstance().phoneAdvanced?.message?.timeFilterEnabled
            }
            else -> {
            }
        }

        // A null flag counts as off.
        timeFilterOn = timeFilterEnabled == true

        // When weekPlanCfgList is null, weekPlans stays empty and the time views show empty
        // strings.
        weekPlanCfgList?.forEach { weekPlans.add(it.copy()) }

        // Click codes by control: 2 is the toggle icon, 3 the date row, 4 the start row, 5 the end
        // row, 0 the back button and 1 the save button.
        binding.customPushTimeIv.setOnClickListener(PushTimeClickListener(this, 2))
        binding.pushDateLayout.setOnClickListener(PushTimeClickListener(
            this,
            3
        ))
        binding.pushStartTimeLayout.setOnClickListener(PushTimeClickListener(
            this,
            4
        ))
        binding.pushEndTimeLayout.setOnClickListener(PushTimeClickListener(
            this,
            5
        ))
        binding.titleBar.setTitleRes(R.string.ax2_custom_push_time)
        binding.titleBar.addBackButton(
            PushTimeClickListener(
                this,
                0
            )
        )
        // Formats the segment label with an empty argument.
        binding.pushDateIndexTv.setText(getString(R.string.ax2_time_segment, ""))
        binding.titleBar.addRightButton(
            R.drawable.title_save,
            PushTimeClickListener(this, 1)
        )
        // The initial toggle state follows the loaded flag.
        if (timeFilterOn)
            setTimeFilterOn()
        else
            setTimeFilterOff()

    }

    /**
     * Gives the companion's saveAndExit a route to the base onBackPressed that skips this class's
     * override.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    fun setTimeFilterOff() {
        binding.customPushTimeIv.setImageResource(R.drawable.autologin_off)
        // Only hides the settings group; the texts inside keep their last values.
        binding.setDateLayout.setVisibility(View.GONE)
    }

    /**
     * Joins the localized names of the first plan's dayOfWeek entries with commas and no spaces,
     * so two entries give "name1,name2". Returns "" when weekPlans is empty or dayOfWeek is null.
     */
    fun getWeekDaysText(): String {
        val days = StringBuilder()
        val plan = weekPlans.firstOrNull()
        val dayOfWeek = plan?.dayOfWeek
        if (dayOfWeek != null) {
            for (i in dayOfWeek) {
                if (days.length > 0) days.append(",")
                days.append(WeekendNameConverter.weekendName(this, i))
            }
        }
        return days.toString()
    }

    fun saveWeekPlanConfig(timeFilterEnabled: Boolean?, weekPlanCfgList: List<WeekPlanCfgInfo>?) {
        // Any fromType other than 2 or 3 leaves the cache unchanged. If the phoneAdvanced, call or
        // message branch is null, the ?. assignments are skipped without error.
        if (fromType == 2) {
            DeviceConfigCache.getInstance().phoneAdvanced?.call?.weekPlanCfgList = weekPlanCfgList
            DeviceConfigCache.getInstance().phoneAdvanced?.call?.timeFilterEnabled = timeFilterEnabled
        } else if (fromType == 3) {
            DeviceConfigCache.getInstance().phoneAdvanced?.message?.weekPlanCfgList = weekPlanCfgList
            DeviceConfigCache.getInstance().phoneAdvanced?.message?.timeFilterEnabled = timeFilterEnabled
        }
    }

    fun setTimeFilterOn() {
        binding.customPushTimeIv.setImageResource(R.drawable.autologin_on)
        binding.setDateLayout.setVisibility(View.VISIBLE)

        // Fills the three texts from the first plan. A missing plan or a missing time shows as an
        // empty string.
        binding.pushDateTv.setText(getWeekDaysText())
        val plan = weekPlans.firstOrNull()
        binding.pushStartTimeTv.setText(plan?.startTime ?: "")
        updateEndTimeText(plan?.endTime ?: "")
    }

    // The plan's stored times, as setTimeFilterOn shows them (read by the save-failure reply, PresenterObserver task 1).
    val startTime: String
        get() = weekPlans.firstOrNull()?.startTime ?: ""
    val endTime: String
        get() = weekPlans.firstOrNull()?.endTime ?: ""

    // Shows the two times again the way setTimeFilterOn does (the save-failure reply's reset).
    fun updateTimeText(startTime: String, endTime: String) {
        binding.pushStartTimeTv.setText(startTime)
        updateEndTimeText(endTime)
    }

    /**
     * Compares against the first plan's stored startTime, not the start text on screen. When the
     * parsed start is not below the parsed end, the next-day label is put in front of the end
     * text. For example, start parsing to 1320 and end to 360 gives the prefixed text, and equal
     * values also get the prefix.
     */
    fun updateEndTimeText(endTime: String) {
        val plan = weekPlans.firstOrNull()
        if (CommonUtils2.parseMinutes(plan?.startTime) >= CommonUtils2.parseMinutes(endTime)) {
            binding.pushEndTimeTv.setText(getString(R.string.ax2_push_time_setting_next_day) + endTime)
        } else {
            binding.pushEndTimeTv.setText(endTime)
        }
    }

    override fun onBackPressed() {
        // The dialog takes the place of leaving, and the return keeps the screen open until one of
        // the dialog buttons' listeners acts.
        if (hasUnsavedChanges) {
            AlertDialog.Builder(this).setMessage(R.string.ax2_push_time_setting_exit_confirm)
                .setPositiveButton(R.string.hc_public_confirm, ActionDialogClickListener(
                    this, 1
                ))
                .setNegativeButton(
                    R.string.hc_public_cancel,
                    DialogClickDispatcher(6)
                )
                .show()
            return
        }
        // With no pending changes the screen closes at once, and nothing is written to the cache.
        super.onBackPressed()
    }
}
