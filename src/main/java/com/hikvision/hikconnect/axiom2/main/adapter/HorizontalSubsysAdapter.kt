/*
 * Binds each SubsysInfo into a card showing its name, arming status, background picture and an
 * optional check mark, and handles taps on the card and its buttons in one onClick. convert stores
 * the SubsysInfo as the tag of every clickable view and the list index under ax2_tag_position;
 * onClick reads those tags back to choose an action. Arm, disarm and alarm-clear taps fill the
 * AXProMainPresenter obtained from the Axiom2MainActivity (subSysId, subSysIdList,
 * pendingOperation, armWay) and only then call startOperation, so those fields must be set before
 * that call. A tap on the card either toggles its checked state while the activity is in check
 * mode or opens Axiom2SubSettingActivity for that subsystem.
 */
package com.hikvision.hikconnect.axiom2.main.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import hik.common.os.axalarmmodule.constant.ArmWay
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.BaseMainFragment
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.main.subsystem.SubsysFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import app.util4.DeviceConfigCache
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.axalarmmodule.common.utils.Util
import java.io.File

/**
 * 子系统 adapter
 *
 */
open class HorizontalSubsysAdapter(
    list: List<SubsysInfo>,
    private val context: FragmentActivity, private val listener: Axiom2MainActivity, layoutResId: Int
) : BaseQuickAdapter<SubsysInfo, BaseViewHolder>(layoutResId, list),
    View.OnClickListener {
    /**
     * Same list that is handed to BaseQuickAdapter; convert uses indexOf on it both for the stored
     * position and to detect the last row.
     */
    val subsystems: List<SubsysInfo> = list
    /**
     * Fixed at false and never reassigned, so the device-count row is always hidden.
     */
    private val showDeviceCount: Boolean? = false
    /**
     * Fixed at true and never reassigned, so both arm buttons are always enabled at full opacity.
     */
    private val armingEnabled: Boolean? = true
    /**
     * Nullable lookup; picture loading below goes through ?. and is skipped when no service is
     * returned.
     */
    private val axiom2Service: Axiom2Service? = ServiceLocator.getService<Axiom2Service>(Axiom2Service::class.java)
    private val axiom2InnerService = ServiceLocator.getService<Axiom2InnerService>(Axiom2InnerService::class.java)

    /**
     * Eight fallback backgrounds chosen by subsystem id when the item has no usable picture file.
     */
    private val defaultPictures: ArrayList<Int> = arrayListOf(
        R.drawable.image_default_picture_subsystem_01,
        R.drawable.image_default_picture_subsystem_02,
        R.drawable.image_default_picture_subsystem_03,
        R.drawable.image_default_picture_subsystem_04,
        R.drawable.image_default_picture_subsystem_05,
        R.drawable.image_default_picture_subsystem_06,
        R.drawable.image_default_picture_subsystem_07,
        R.drawable.image_default_picture_subsystem_08,
    )

    /**
     * Declared final so subclasses cannot change the binding. position comes from indexOf, which
     * relies on SubsysInfo equality: an item not in the list gives -1, and equal items all get the
     * index of the first one.
     */
    final override fun convert(helper: BaseViewHolder, info: SubsysInfo?) {
        val position: Int = subsystems.indexOf(info)
        val area_layout = helper.getView<ViewGroup>(R.id.area_layout)
        val tv_subsystem_name = helper.getView<TextView>(R.id.tv_subsystem_name)
        val tv_status = helper.getView<TextView>(R.id.tv_status)
        val iv_away_arm = helper.getView<ImageView>(R.id.iv_away_arm)
        val iv_stay_arm = helper.getView<ImageView>(R.id.iv_stay_arm)
        val iv_alarm = helper.getView<ImageView>(R.id.iv_alarm)
        val iv_disarm = helper.getView<ImageView>(R.id.iv_disarm)
        val area_item_layout = helper.getView<FrameLayout>(R.id.area_item_layout)
        val ivBackground = helper.getView<RoundedImageView>(R.id.iv_background)
        val tvLinkDeviceCount = helper.getView<TextView>(R.id.tv_area_link_device_count)
        val ly_area_operate = helper.getView<LinearLayout>(R.id.ly_area_operate)
        val ly_device_count = helper.getView<LinearLayout>(R.id.ly_device_count)
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        // Only the last row gets the rounded-bottom background; for example with four items, index
        // 3 equals lastIndex, while indices 0 to 2 get the flat color.
        if (subsystems.indexOf(info) > -1 && subsystems.indexOf(info) == subsystems.lastIndex) {
            area_layout.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
        } else {
            area_layout.setBackgroundColor(Color.parseColor("#FAF9FB"))
        }
        // The whole arm/disarm control row is hidden when the inner service reports the NEXECUR
        // channel type.
        if (axiom2InnerService.getHCChannelType() == HCChannelType.NEXECUR) {
            ly_area_operate.visibility = View.GONE
        } else {
            ly_area_operate.visibility = View.VISIBLE
        }
        // A null or empty name falls back to the formatted subsystem_name_format string built from
        // the id.
        if (info?.name.isNullOrEmpty()) {
            tv_subsystem_name.text =
                mContext.getString(R.string.subsystem_name_format, info?.id)
        } else {
            tv_subsystem_name.setText(info?.name)
        }
        // An alarm outranks the arming status: the away button switches to the clear-arm icon and
        // onClick treats it as alarm clearing. The visibilities set with setGone in these branches
        // are overwritten by the assignments near the end of convert.
        if (info?.alarm == true) {
            // 显示报警
            helper.setText(R.id.tv_status, R.string.alarming)
            helper.setTextColor(
                R.id.tv_status,
                ContextCompat.getColor(
                    context, R.color.alarm_color_FF5353
                )
            )
            helper.setImageResource(R.id.iv_away_arm, R.drawable.axeco_icon_clear_arm)
            helper.setGone(R.id.iv_away_arm, true)
            helper.setGone(R.id.iv_stay_arm, false)
        } else if (info?.status != null) {
            when (info.status) {
                // In stay mode the stay button shows the disarm icon, matching onClick, where
                // tapping it disarms.
                SubStatusEnum.stay -> {
                    helper.setText(R.id.tv_status, R.string.ax_alarm_stay_arm)
                    helper.setTextColor(
                        R.id.tv_status,
                        ContextCompat.getColor(
                            context, R.color.alarm_color_FF5353
                        )
                    )
                    helper.setImageResource(R.id.iv_stay_arm, R.drawable.axeco_icon_disarm)
                    helper.setImageResource(R.id.iv_away_arm, R.drawable.axeco_icon_away_arm)
                    helper.setGone(R.id.iv_away_arm, true)
                    helper.setGone(R.id.iv_stay_arm, true)
                }

                // Disarmed is the only status drawn in green; both buttons show their arm icons.
                SubStatusEnum.disarm -> {
                    helper.setText(R.id.tv_status, R.string.defend_disarming)
                    helper.setTextColor(
                        R.id.tv_status,
                        ContextCompat.getColor(
                            context, R.color.alarm_color_02BF0F
                        )
                    )
                    helper.setImageResource(R.id.iv_stay_arm, R.drawable.axeco_icon_stay_arm)
                    helper.setImageResource(R.id.iv_away_arm, R.drawable.axeco_icon_away_arm)
                    helper.setGone(R.id.iv_away_arm, true)
                    helper.setGone(R.id.iv_stay_arm, true)
                }

                SubStatusEnum.arming -> {
                    helper.setText(R.id.tv_status, R.string.host_organizedefence)
                    helper.setTextColor(
                        R.id.tv_status,
                        ContextCompat.getColor(
                            context, R.color.alarm_color_FF5353
                        )
                    )
                    helper.setImageResource(R.id.iv_stay_arm, R.drawable.axeco_icon_stay_arm)
                    helper.setImageResource(R.id.iv_away_arm, R.drawable.axeco_icon_away_arm)
                    helper.setGone(R.id.iv_away_arm, true)
                    helper.setGone(R.id.iv_stay_arm, true)
                }

                // In away mode the away button shows the disarm icon, matching onClick, where
                // tapping it disarms.
                SubStatusEnum.away -> {
                    helper.setText(R.id.tv_status, R.string.ax_alarm_away_arm)
                    helper.setTextColor(
                        R.id.tv_status,
                        ContextCompat.getColor(
                            context, R.color.alarm_color_FF5353
                        )
                    )
                    helper.setImageResource(R.id.iv_stay_arm, R.drawable.axeco_icon_stay_arm)
                    helper.setImageResource(R.id.iv_away_arm, R.drawable.axeco_icon_disarm)
                    helper.setGone(R.id.iv_away_arm, true)
                    helper.setGone(R.id.iv_stay_arm, true)
                }

                else -> tv_status.setText(info.status!!.textResId)
            }
        }
        val path: String? = info?.picture
        val axiom2Service = axiom2Service
        // Falls back to a default picture when there is no path or the file is missing. Index is
        // abs(id - 1) % 8: id 1 gives 0, id 10 gives 1, and id 0 gives abs(-1) = 1. info must be
        // non-null on this path because of the !! dereference.
        if (path == null || !File(path).exists()) {
            axiom2Service?.loadRes(
                context,
                ivBackground,
                defaultPictures[Math.abs(info!!.id - 1) % defaultPictures.size]
            )
        } else {
            axiom2Service?.loadPhoto(context, ivBackground, path)
        }
        // With armingEnabled always true, both checks take the enabled, full-opacity branch.
        if (armingEnabled == false) {
            iv_away_arm.setEnabled(false)
            iv_away_arm.setAlpha(0.3f)
        } else {
            iv_away_arm.setEnabled(true)
            iv_away_arm.setAlpha(1.0f)
        }
        if (armingEnabled == false) {
            iv_stay_arm.setEnabled(false)
            iv_stay_arm.setAlpha(0.3f)
        } else {
            iv_stay_arm.setEnabled(true)
            iv_stay_arm.setAlpha(1.0f)
        }
        // These tags are what onClick casts back to SubsysInfo; they must be refreshed on every
        // bind because holders are recycled for other items.
        iv_away_arm.setTag(info)
        iv_stay_arm.setTag(info)
        iv_alarm.setTag(info)
        iv_disarm.setTag(info)
        area_layout.tag = info
        // The plain tag already holds the SubsysInfo, so the position is kept under a separate key
        // that onClick reads for card taps.
        area_layout.setTag(R.id.ax2_tag_position, position)
        iv_away_arm.setOnClickListener(this)
        iv_stay_arm.setOnClickListener(this)
        iv_alarm.setOnClickListener(this)
        iv_disarm.setOnClickListener(this)
        area_layout.setOnClickListener(this)
        // deviceCount defaults to 0 when null; this branch never runs while showDeviceCount is
        // false.
        if (showDeviceCount == true) {
            ly_device_count.visibility = View.VISIBLE
            tvLinkDeviceCount.setText((info?.deviceCount ?: 0).toString())

        } else {
            ly_device_count.visibility = View.GONE
        }

        // The check mark is visible only when the item is in check mode.
        ivCheck.visibility =
            if (info != null && info.checkMode == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Final visibilities override the setGone calls above: in check mode both buttons are
        // hidden, and during an alarm only the away button (showing the clear-arm icon) stays
        // visible.
        iv_stay_arm.visibility =
            if (info != null && (info.checkMode == true || info.alarm == true)) View.GONE else View.VISIBLE
        iv_away_arm.visibility =
            if (info != null && info.checkMode == true) View.GONE else View.VISIBLE
        if (info != null && info.checkMode == true) {
            // Red icon marks a checked item, white an unchecked one.
            ivCheck.setImageResource(if (info.isChecked) R.drawable.ax_alarm_checked_red else R.drawable.ax_alarm_checked_white)
        } else {
            ivCheck.visibility = View.GONE
        }
    }

    /**
     * Every button and the card share this handler; the clicked view's id chooses the branch and
     * its tag supplies the subsystem.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // Returns when the view carries no tag.
        val info: SubsysInfo = v.tag as SubsysInfo? ?: return
        if (v.id == R.id.iv_away_arm) {
            // Clearing an alarm targets only this subsystem: its id becomes the single entry in
            // subSysIdList and pendingOperation is 3 before startOperation.
            if (info.alarm == true) {
                // clear the alarm of this subsystem
                val presenter: AXProMainPresenter = listener.getMainPresenter()
                presenter.subSysId = info.id
                presenter.pendingOperation = 3
                presenter.subSysIdList.clear()
                presenter.subSysIdList.add(presenter.subSysId)
                presenter.startOperation()
            } else {
                // From stay or disarm the away button arms away: after recording button event
                // 220001, the presenter gets pendingOperation 1 and ArmWay.AWAY.
                if (info.status == SubStatusEnum.stay || info.status == SubStatusEnum.disarm) {
                    val axiom2Service = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                    axiom2Service.onBtnEvent(220001)
                    val presenter: AXProMainPresenter = listener.getMainPresenter()
                    val subSysIdList = presenter.subSysIdList
                    if (info.status == SubStatusEnum.arming) {
                        (presenter.view as BaseActivity).showToast(R.string.host_organizedefence)
                        return
                    }
                    presenter.subSysId = info.id
                    // The shared list is cleared before adding, so ids from an earlier
                    // multi-select are not included in this operation.
                    subSysIdList.clear()
                    subSysIdList.add(presenter.subSysId)
                    if (info.status == SubStatusEnum.away) {
                        presenter.pendingOperation = 2
                    } else {
                        presenter.pendingOperation = 1
                        presenter.armWay = ArmWay.AWAY
                    }
                    presenter.startOperation()
                } else if (info.status == SubStatusEnum.away) {
                    listener.disarmSubsys(info)
                } else if (info.status == SubStatusEnum.arming) {
                    // A subsystem still in arming only gets a toast; no operation is started.
                    Util.showToast(context, R.string.ax_alarm_host_organizedefence)
                }
            }
        } else if (v.id == R.id.iv_stay_arm) {
            // Mirror of the away button: from away or disarm it arms in stay mode with
            // pendingOperation 1 and ArmWay.STAY, targeting only this subsystem.
            if (info.status == SubStatusEnum.away || info.status == SubStatusEnum.disarm) {
                val axiom2Service = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
                axiom2Service.onBtnEvent(220001)
                val presenter: AXProMainPresenter = listener.getMainPresenter()
                val subSysIdList = presenter.subSysIdList
                if (info.status == SubStatusEnum.arming) {
                    (presenter.view as BaseActivity).showToast(R.string.host_organizedefence)
                    return
                }
                presenter.subSysId = info.id
                subSysIdList.clear()
                subSysIdList.add(presenter.subSysId)
                if (info.status == SubStatusEnum.stay) {
                    presenter.pendingOperation = 2
                } else {
                    presenter.pendingOperation = 1
                    presenter.armWay = ArmWay.STAY
                }
                presenter.startOperation()
            } else if (info.status == SubStatusEnum.stay) {
                // Stay mode shows the disarm icon on this button, so the tap disarms through the
                // activity.
                listener.disarmSubsys(info)
            } else if (info.status == SubStatusEnum.arming) {
                Util.showToast(context, R.string.ax_alarm_host_organizedefence)
            }
        } else if (v.id == R.id.area_layout) {
            // A missing or non-Int position tag falls back to 0, and a negative one (indexOf
            // returned -1) is also clamped to 0.
            val mPosition: Int =
                if (v.getTag(R.id.ax2_tag_position) is Int) {
                    v.getTag(R.id.ax2_tag_position) as Int
                } else {
                    0
                }
            val position = if (mPosition < 0) 0 else mPosition
            // The subsystem fragment is expected at index 1 of the activity's fragment adapter;
            // nothing happens unless that entry is a SubsysFragment.
            val mainFragment = listener.fragmentAdapter?.fragments?.get(1) as BaseMainFragment?
            if (mainFragment is SubsysFragment) {
                val mainActivity = mainFragment.mainActivity ?: return
                // In check mode the tap toggles selection instead of navigating. The position
                // recorded by this adapter indexes the SubsysFragment adapter's data, so both must
                // list subsystems in the same order; notifyDataSetChanged then rebinds so the
                // check icon updates.
                if (mainActivity.isCheckMode) {
                    mainActivity.fragmentAdapter?.let {
                        val subsysFragment = it.fragments[1] as BaseMainFragment?
                        if (subsysFragment is SubsysFragment) {
                            val adapter = subsysFragment.subsysAdapter
                            adapter?.let {
                                it.data[position].isChecked = !it.data[position].isChecked
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // Both subsystem views are enabled only when mainActivity.checkedSubsysIds,
                    // read after the toggle, is non-empty.
                    mainActivity.fragmentAdapter?.let {
                        val checkedSubsysIds = mainActivity.checkedSubsysIds
                        val isOnCheckMode = checkedSubsysIds.isNotEmpty()
                        val subsysFragment = it.fragments[1] as BaseMainFragment?
                        if (subsysFragment is SubsysFragment) {
                            subsysFragment.verticalSubsysView?.setEnable(isOnCheckMode)
                            subsysFragment.horizontalSubsysView?.setEnable(isOnCheckMode)
                        }
                    }
                } else {
                    // Outside check mode the tap opens the settings screen for this subsystem.
                    val presenter: AXProMainPresenter = mainActivity.getMainPresenter()
                    val appContext = presenter.context
                    var linkedHashList: List<Int>? = ArrayList<Int>()
                    val systemList = presenter.subSysList
                    var subSysInfo: SubsysInfo? = null
                    // The index is validated against the presenter's subSysList. When it is in
                    // range, the subsystem id becomes the cache's selectedIndex and its linkage
                    // zones are looked up. When it is out of range, the intent carries the empty
                    // list, a null name and whatever selectedIndex the cache already held.
                    if (position in systemList.indices && position >= 0) {
                        subSysInfo = systemList[position]
                        DeviceConfigCache.getInstance().selectedIndex = subSysInfo.id
                        val liveSubItem =
                            DeviceConfigCache.getInstance()
                                .findSubsysItem(subSysInfo.id)
                        linkedHashList = liveSubItem?.subSys?.linkageZones
                    }
                    val subSysSettingIntent =
                        Intent(appContext, Axiom2SubSettingActivity::class.java)
                    // linkedHashList is null when the cache has no item for this id, and the extra
                    // is then null too.
                    subSysSettingIntent.putExtra("intent_sub_linked_area", linkedHashList as ArrayList<Int>?)
                    subSysSettingIntent.putExtra("intent_sub_system_enable", true)
                    subSysSettingIntent.putExtra("intent_sub_system_name", subSysInfo?.name)
                    subSysSettingIntent.putExtra("intent_sub_system_id", DeviceConfigCache.getInstance().selectedIndex)
                    // Started from the presenter's context rather than from the adapter's
                    // activity.
                    appContext.startActivity(subSysSettingIntent)
                }
            }
        }
    }

}
