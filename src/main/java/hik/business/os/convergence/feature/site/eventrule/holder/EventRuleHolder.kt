/*
 * Binds one EventRuleModel to a list row that shows the device name and icon, receiver names,
 * receive-channel icons, active weekdays and time window, device and channel exception summaries,
 * and an enable switch. onInitializeView finds every view field, so it must run before setData.
 * The context field must be set before setData, which uses it for strings, resources and
 * drawables. Rows with deviceType 0 get a visible push mask, a right-angle indicator and a
 * clickable name. Other rows hide those and show an information icon when the user lacks edit
 * permission. refreshSwitchState runs last in setData and decides the final switch and mask state.
 * Clicks are handed to listener objects built around this holder.
 */
package hik.business.os.convergence.feature.site.eventrule.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.allenex.view.adapter.BaseViewHolder
import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.accountui.ActionClickListener
import axiom2.extdev.ui.ClickDispatcher
import ezpm.eventrule.EventRuleActivityHolder
import app.helpers.CommonHelpers
import app.log.Logger2
import ezpm.ruleholder.ChannelExceptionClickListener
import ezpm.ruleholder.DeviceExceptionClickListener
import ezpm.ruleholder.MaskingClickListener
import ezpm.ruleholder.ReceiveModeClickListener
// The enable-switch listener that EventRuleAdapter sets (one class under two names).
import ezpm.ruleswitch.EventRuleSwitchListener as SwitchChangeListener
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.eventrule.model.ReceivePerson
import hik.business.os.convergence.feature.site.eventrule.model.ReceiveType
import java.text.ParseException
import java.util.Objects

/**
 * The type argument is passed straight to BaseViewHolder; OperateType has source retention, so it
 * only marks the parameter.
 */
class EventRuleHolder(viewGroup: ViewGroup?, @OperateType type: Int) :
    BaseViewHolder<EventRuleModel>(viewGroup, type) {
    lateinit var deviceNameText: TextView
    lateinit var deviceTypeIndicate: ImageView
    lateinit var deviceTypeImage: ImageView
    lateinit var enableSwitch: HUISwitch
    lateinit var enableSwitchMasking: View
    lateinit var receiverText: TextView
    lateinit var phoneIcon: ImageView
    lateinit var webIcon: ImageView
    lateinit var emailIcon: ImageView
    lateinit var hcAppIcon: ImageView
    lateinit var daysText: TextView
    lateinit var timeText: TextView
    lateinit var deviceExceptionLayout: RelativeLayout
    lateinit var channelExceptionLayout: RelativeLayout

    /**
     * 所有或部分
     */
    lateinit var deviceExceptionText: TextView
    lateinit var channelExceptionText: TextView
    lateinit var deviceAttentionIcon: ImageView
    lateinit var channelAttentionIcon: ImageView
    lateinit var receiveModeLayout: LinearLayout
    lateinit var eventPushMasking: View
    @get:JvmName("getHolderContext") // BaseViewHolder.getContext() takes the plain getter name
    lateinit var context: Context
    /**
     * When null, onItemViewClick returns without doing anything.
     */
    var presenter: EventRuleActivityHolder? = null
    // EventRuleAdapter (Java) sets this field directly.
    @JvmField
    var switchListener: SwitchChangeListener? = null

    /**
     * The switch becomes enabled, with its mask hidden, only when deviceType is non-zero and
     * hasEditPermission() is true; every other case shows the mask and disables the switch. For
     * example, a deviceType 0 row is always masked whatever its permission. data!! throws on null
     * even though the parameter type allows it.
     */
    fun refreshSwitchState(data: EventRuleModel?) {
        enableSwitch.isEnabled = true
        SystemUtils.setSwitchCheckedSilently(enableSwitch, data!!.isEnable)
        //  判断用户是否有修改权限
        if (data.deviceType != 0) {
            LoginServer.getInstance()
            if (data.hasEditPermission()) {
                enableSwitchMasking.visibility = View.GONE
                enableSwitch.isEnabled = true
                return
            }
        }
        enableSwitchMasking.visibility = View.VISIBLE
        enableSwitch.isEnabled = false
    }

    override fun onInitializeView() {
        super.onInitializeView()
        deviceNameText = findViewById(R.id.deviceNameTv)
        enableSwitch = findViewById(R.id.enableSwitch)
        enableSwitchMasking = findViewById(R.id.enableSwitch_masking)
        receiveModeLayout = findViewById(R.id.receiveModeLayout)
        receiverText = findViewById(R.id.receiverTv)
        phoneIcon = findViewById(R.id.phoneIv)
        webIcon = findViewById(R.id.webIv)
        emailIcon = findViewById(R.id.emailIv)
        hcAppIcon = findViewById(R.id.hcAppIv)

        deviceExceptionLayout = findViewById(R.id.deviceExceptionLayout)
        channelExceptionLayout = findViewById(R.id.channelExceptionLayout)

        deviceExceptionText = findViewById(R.id.deviceExceptionTv)
        channelExceptionText = findViewById(R.id.channelExceptionTv)
        deviceAttentionIcon = findViewById(R.id.deviceAttentionIv)
        channelAttentionIcon = findViewById(R.id.channelAttentionIv)

        daysText = findViewById(R.id.daysTv)
        timeText = findViewById(R.id.timeTv)
        eventPushMasking = findViewById(R.id.event_exception_push_masking)
        deviceTypeIndicate = findViewById(R.id.deviceTypeIndicate)
        deviceTypeImage = findViewById(R.id.deviceTypeImage)
    }

    override fun onItemViewClick(data: EventRuleModel) {
        super.onItemViewClick(data)
        // The row is read back from the activity's adapter at the current adapterPosition rather
        // than from the data argument; a null entry there means no action is taken.
        val presenter = presenter ?: return
        val position = adapterPosition
        val activity = presenter.activity
        val adapter = activity.eventRuleAdapter
        val clickData = adapter!!.data[position] as EventRuleModel?
        if (clickData != null) {
            EventRuleManageActivity.canEditRule(activity, clickData)
        }
    }

    override fun setData(data: EventRuleModel) {
        val model = data
        super.setData(model)
        deviceNameText.text = model.deviceName
        // The 40-size icon is chosen from both the category and the subtype.
        val type = DeviceTypeUtils.getCategoryIcon40(
            model.deviceCategory, model.deviceSubType
        )
        deviceTypeImage.setImageResource(type)
        // Holders are recycled, so the listener is attached again on every bind.
        enableSwitch.setOnCheckedChangeListener(switchListener)
        val receiverPerson = model.receivePersons
        val receiverStringBuiler = StringBuilder()
        if (receiverPerson != null) {
            // Names appear in ReceivePerson declaration order, not in list order, and each at most
            // once. For example, two matching types give "A, B".
            for (item in ReceivePerson.values()) {
                if (receiverPerson.contains(item.type)) {
                    if (receiverStringBuiler.isNotEmpty()) {
                        receiverStringBuiler.append(", ")
                    }
                    receiverStringBuiler.append(item.getName())
                }
            }
        }
        receiverText.text = receiverStringBuiler.toString()


        val deviceType = model.deviceCategory
        val types = model.receiveTypes
        if (types != null) {
            val isAlarmHostType = DeviceTypeUtils.isAlarmHostCategory(deviceType)
            phoneIcon.visibility =
                if (types.contains(ReceiveType.APP.type)) View.VISIBLE else View.GONE
            webIcon.visibility =
                if (types.contains(ReceiveType.WEB.type)) View.VISIBLE else View.GONE
            emailIcon.visibility =
                if (types.contains(ReceiveType.MAIL.type)) View.VISIBLE else View.GONE
            val isContainsHCAPP = types.contains(ReceiveType.HC_APP.type)
            // The HC_APP icon stays hidden for alarm-host categories even when that receive type
            // is present.
            hcAppIcon.visibility =
                if (isContainsHCAPP && !isAlarmHostType) View.VISIBLE else View.GONE
        } else {
            //接收方式为空时隐藏
            emailIcon.visibility = View.GONE
            phoneIcon.visibility = View.GONE
            webIcon.visibility = View.GONE
            hcAppIcon.visibility = View.GONE
        }

        val position = adapterPosition
        if (model.deviceType == 0) {

            enableSwitchMasking.visibility = View.VISIBLE
            eventPushMasking.visibility = View.VISIBLE
            eventPushMasking.setOnClickListener(ActionClickListener(24))

            deviceTypeIndicate.visibility = View.VISIBLE
            //约束右侧标识图片的大小
            var dot: Drawable? =
                context.getDrawable(R.drawable.icon_angle_right_n)
            if (dot != null) {
                dot.setBounds(0, 0, dot.intrinsicWidth, dot.intrinsicHeight)
            }
            deviceNameText.setCompoundDrawables(null, null, dot, null)
            // The adapter position is taken at bind time and stored in the dispatcher.
            deviceNameText.setOnClickListener(ClickDispatcher(this, position, 20))

        } else {
            enableSwitchMasking.visibility = View.GONE
            // INVISIBLE keeps the mask's layout space, unlike GONE.
            eventPushMasking.visibility = View.INVISIBLE
            eventPushMasking.setOnClickListener(null)
            deviceNameText.setOnClickListener(null)
            // View.setOnClickListener makes the view clickable even when given null, so clickable
            // is cleared explicitly afterwards.
            deviceNameText.isClickable = false
            deviceTypeIndicate.visibility = View.GONE

            var dot: Drawable?
            if (model.deviceType != 0) {
                LoginServer.getInstance()
                // With edit permission the name has no trailing drawable; without it, an
                // information icon is sized the same way as above.
                if (model.hasEditPermission()) {
                    dot = null
                } else {
                    dot = App.sInstance!!.getDrawable(R.drawable.ic_img_information_sm)
                    Objects.requireNonNull(dot)!!.setBounds(
                        0, 0, dot!!.intrinsicWidth, dot.intrinsicHeight
                    )
                }
            } else {
                dot = App.sInstance!!.getDrawable(R.drawable.ic_img_information_sm)
                Objects.requireNonNull(dot)!!.setBounds(
                    0, 0, dot!!.intrinsicWidth, dot.intrinsicHeight
                )
            }
            deviceNameText.setCompoundDrawables(null, null, dot, null)
        }

        // Runs after both branches and overrides the enableSwitchMasking visibility they set.
        refreshSwitchState(model)
        var days = model.days
        var startTime = model.startTime
        var endTime = model.endTime
        // timeType 0 replaces the model's days with 1..7 and the times with 00:00 and 23:59,
        // whatever the stored values are.
        if (model.timeType != null
            &&
            model.timeType.toInt() == 0
        ) {
            // 生效时段为全部时间：每周7天，开始时间为00：00，结束时间为23：59
            days = ArrayList<Int>()
            for (i in 0..6) {
                days.add(i + 1)//7天 部署
            }
            startTime = "00:00"
            endTime = "23:59"
        }

        try {
            val contentBuilder = StringBuilder()
            if (days != null) {
                val res = context.resources
                for (j in days) {
                    // Looks up resources named kOSCVGWeekDay1 to kOSCVGWeekDay7. A missing name
                    // gives id 0, getString then throws, and the catch below leaves daysText
                    // holding whatever text it had before.
                    val strResId = res.getIdentifier(
                        "kOSCVGWeekDay$j",
                        "string",
                        App.sInstance!!.packageName
                    )
                    if (contentBuilder.isNotEmpty()) {
                        contentBuilder.append(" ")
                    }
                    contentBuilder.append(context.getString(strResId))
                }
            }
            daysText.text = contentBuilder.toString()
        } catch (e: Exception) {
            Logger2.error("EventRuleHolder", GsonUtils.GSON.toJson(e))
        }

        // Null or empty event types show "not configured" with the attention icon. A single entry
        // of -99 or -98 means all exceptions, and anything else means partial.
        if (model.eventTypes == null || model.eventTypes.isEmpty()) {
            deviceExceptionText.text = context.getString(R.string.kOSCVGNotConfigured)
            deviceAttentionIcon.visibility = View.VISIBLE
        } else {
            // 只有一个全选标记（-99 或 -98）时显示全部异常
            if (model.eventTypes.size == 1
                && (model.eventTypes[0] as Int == -99 || model.eventTypes[0] as Int == -98)
            ) {
                deviceExceptionText.text = context.getString(R.string.kOSCVGAllExceptionts)
                deviceAttentionIcon.visibility = View.GONE
            } else {
                deviceExceptionText.text = context.getString(R.string.kOSCVGPartExceptions)
                deviceAttentionIcon.visibility = View.GONE
            }
        }

        val subEvents =  model.subEvents
        if (subEvents == null || subEvents.size == 0) {
            channelExceptionLayout.visibility = View.GONE
            channelExceptionText.text = ""
            channelAttentionIcon.visibility = View.GONE
        } else  {
            channelExceptionLayout.visibility = View.VISIBLE
            // Any sub-event with no types marks the whole channel summary as not configured and
            // stops the loop. Otherwise the result is "all" only when every sub-event has exactly
            // one type equal to -99 or -97. For example, [[-99],[-97]] gives all, while
            // [[-99],[5]] or [[-99,3]] give partial. The channel check accepts -97 where the
            // device check accepts -98.
            var isAllChannelExceptionSelected = true
            var isChannelExceptionNotConfigured = false
            if (model.subEvents != null) {
                for (subEvent in model.subEvents) {
                    if(subEvent.eventTypes == null || subEvent.eventTypes.isEmpty()) {
                        // 任一通道未配置异常时视为未配置
                        isChannelExceptionNotConfigured = true
                        break
                    } else if (subEvent.eventTypes.size > 1
                        || ((subEvent.eventTypes[0] as Int != -99) && (subEvent.eventTypes[0] as Int != -97))
                    ) {
                        isAllChannelExceptionSelected = false
                    }
                }
            }

            channelExceptionText.text =
                if (isChannelExceptionNotConfigured) {
                    context.getString(R.string.kOSCVGNotConfigured)
                } else if (isAllChannelExceptionSelected) {
                    context.getString(R.string.kOSCVGAllExceptionts)
                } else {
                    context.getString(R.string.kOSCVGPartExceptions)
                }
            channelAttentionIcon.visibility =
                if (isChannelExceptionNotConfigured) View.VISIBLE else View.GONE
        }

        // A missing start or end falls back to the full-day bounds 00:00 and 23:59.
        val start = if (startTime == null) "00:00" else startTime
        val end = if (endTime == null) "23:59" else endTime
        try {
            val startDate = CommonUtils2.parseHourMinute(start)
            val endDate = CommonUtils2.parseHourMinute(end)
            // A start later than the end means the window crosses midnight, so " +1" is added. For
            // example, 22:00 and 06:00 give "22:00-06:00 +1", while equal times get no suffix.
            val timeStr = start + "-" + end + if (startDate.after(endDate)) " +1" else ""
            timeText.text = timeStr
        } catch (e: ParseException) {
            Logger2.error("EventRuleHolder", GsonUtils.GSON.toJson(e))
            // On a parse failure the range is passed to setConcatText as start, "-" and end, with
            // no next-day check.
            CommonHelpers.setConcatText(start,"-",end,timeText)
        }

        // 接收方式布局点击
        receiveModeLayout.setOnClickListener(ReceiveModeClickListener(this))

        // 设备异常布局点击
        deviceExceptionLayout.setOnClickListener(
            DeviceExceptionClickListener(this)
        )

        // 通道异常布局点击
        channelExceptionLayout.setOnClickListener(
            ChannelExceptionClickListener(this)
        )
        // 启用开关遮罩点击
        enableSwitchMasking.setOnClickListener(MaskingClickListener(this))
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class OperateType

    companion object {
        const val defaultValue = 0 //默认值
    }
}
