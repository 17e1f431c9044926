/*
 * Fills one user-list row from a DisplayUserInfo. The row shows a type label, a user number,
 * counts of remote controls and cards, and a display name. It also shows a disabled marker,
 * permission tags that can expand and collapse, and, for temporary users, a coloured status dot
 * with remaining-time text. The host list activity supplies the context for resources, tag
 * adapters and dp conversions. The name rule also reads the logged-in account and login mode from
 * the Axiom2Service that ARouter returns. Each bind attaches fresh click listeners, so a recycled
 * row only toggles its own two tag layouts.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user.adapter

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.ValidPeriodStatusEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.widget.tag.TagFlowLayout
import ezpm.axiom2user.DisplayUserInfo
import app.format.CodeUtils
import app.permission.tag.TagAdapter
import com.alibaba.android.arouter.launcher.ARouter
import app.util4.CommonUtils3
import kotlin.math.ceil

/**
 * The list activity is used both as the Android Context and as the context for TagAdapter.
 */
class UserAdapter(
    list: MutableList<DisplayUserInfo>,
    private val context: UserListActivity
) : BaseQuickAdapter<DisplayUserInfo, BaseViewHolder>(
    R.layout.item_user_list_axiom2_component, list
) {

    override fun convert(helper: BaseViewHolder, item: DisplayUserInfo?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvUserNo = helper.getView<TextView>(R.id.tv_user_no)
        val lyRemoteCtrlCard = helper.getView<LinearLayout>(R.id.ly_remote_ctrl_card)
        val tvRemoteCtrl = helper.getView<TextView>(R.id.tv_remote_ctrl)
        val tvCard = helper.getView<TextView>(R.id.tv_card)
        val tagPermission = helper.getView<TagFlowLayout>(R.id.tag_permission)
        val lyPermission = helper.getView<LinearLayout>(R.id.ly_permission)
        val tagPermissionSingleLine = helper.getView<TagFlowLayout>(R.id.tag_permission_single_line)
        val lyPermissionSingle = helper.getView<LinearLayout>(R.id.ly_permission_single)
        val ivDown = helper.getView<ImageView>(R.id.iv_down)
        val ivUp = helper.getView<ImageView>(R.id.iv_up)
        val tvTemporaryUserStatus = helper.getView<TextView>(R.id.tv_temporary_user_status)

        // For userOperateType 2 the flags are checked in order: singleKeypad, then
        // temporaryLocalEnable, then neither. A user with both flags set gets the single label,
        // and the remote-control/card counts are hidden.
        if (item?.userOperateType == 2) {
            if (item.singleKeypad) {
                tvType.setText(R.string.ax2_single_user)
                lyRemoteCtrlCard.visibility = View.GONE
            } else if (item.temporaryLocalEnable) {
                tvType.setText(R.string.ax2_temporary_user)
                lyRemoteCtrlCard.visibility = View.VISIBLE
            } else {
                tvType.setText(R.string.ax2_localuser)
                lyRemoteCtrlCard.visibility = View.VISIBLE
            }
        } else {
            // Every other type takes its label from the user's type, so item must be non-null here
            // or this throws.
            tvType.setText(item?.type?.resId!!)
            lyRemoteCtrlCard.visibility = View.VISIBLE
        }
        // With no user number, the number view is removed from the layout instead of showing empty
        // text.
        if (item?.userNo != null) {
            tvUserNo.visibility = View.VISIBLE
            tvUserNo.text = item.userNo?.toString()
        } else {
            tvUserNo.visibility = View.GONE
        }
        // The item is non-null from here on, because a null item would already have failed in the
        // type branch above.
        val outputList = item!!.remoteCtrlList
        val remainingValidTime = item!!.remainingValidTime
        val isTemporaryLocalEnable = item!!.temporaryLocalEnable
        val nickName = item!!.nickName
        val isCheckEmail = item!!.email
        val userName = item!!.username
        val permissions = item!!.permissions

        // A null list counts as 0.
        tvRemoteCtrl.text = (outputList?.size ?: 0).toString()
        tvCard.text = (item.cardList?.size ?: 0).toString()

        val axiom2Service = ARouter.getInstance().navigation(Axiom2Service::class.java)

        // 显示用户名称
        if (userName == axiom2Service.getHCUserInfo()?.username && axiom2Service.loginMode == 2 && isCheckEmail != null) {
            if (nickName != null) {
                tvName.text = nickName
            } else {
                tvName.text = isCheckEmail
            }
        } else {
            val tel = item.phone
            // Otherwise the first non-empty value wins: nickname, then phone, then email, then
            // username. For example, an empty nickname, a null phone and the email "a@b" shows
            // "a@b".
            tvName.text = if (nickName.isNullOrEmpty()) if (!tel.isNullOrEmpty()) tel else if (!isCheckEmail.isNullOrEmpty()) isCheckEmail else userName else nickName
        }
        // BaseQuickAdapter's setGone shows the view when the flag is true. So the disabled marker
        // appears only when enabled is exactly false, and a null enabled hides it.
        helper.setGone(R.id.tv_user_disable, item?.enabled == false)

        // 展开收起
        // Up collapses the tags to the single line; down expands them to the full layout.
        ivUp.setOnClickListener {
            lyPermission.visibility = View.GONE
            lyPermissionSingle.visibility = View.VISIBLE
        }
        ivDown.setOnClickListener {
            lyPermission.visibility = View.VISIBLE
            lyPermissionSingle.visibility = View.GONE
        }

        context.apply {
            // A non-empty permission list starts collapsed in the single-line layout. Each of the
            // two tag views gets its own TagAdapter over the same list.
            if (permissions.isNullOrEmpty().not()) {
                lyPermissionSingle.visibility = View.VISIBLE
                lyPermission.visibility = View.GONE
                tagPermission.adapter = TagAdapter(this, permissions!!)
                tagPermissionSingleLine.adapter = TagAdapter(this, permissions!!)
                // 展示展开
                val wh = resources.displayMetrics.widthPixels
                val requiresWidth = wh - CommonUtils3.dpToPx(this, 130.0f).toInt()
                val paint = Paint()
                // The text size is rounded to whole pixels: at scaledDensity 3 it is 30.5, which
                // becomes 30.
                paint.textSize = (getResources().displayMetrics.scaledDensity * 10.0f + 0.5f).toInt().toFloat()
                val marginMeasure = CommonUtils3.dpToPx(this, 13.0f * 2)
                var totalTextSize = 0f
                for (permissionInfo in permissions) {
                    val textSize = paint.measureText(permissionInfo.permission)
                    totalTextSize += textSize + marginMeasure
                }
                if (totalTextSize <= requiresWidth) {
                    ivDown.visibility = View.GONE
                } else {
                    ivDown.visibility = View.VISIBLE
                }

            } else {
                // A null or empty permission list hides both tag layouts, so neither arrow can be
                // reached.
                lyPermission.visibility = View.GONE
                lyPermissionSingle.visibility = View.GONE
            }

        }

        // The status view is shown only for temporary users, so the block below runs only when
        // that view is visible.
        helper.setGone(R.id.tv_temporary_user_status, isTemporaryLocalEnable)
        // 临时用户状态
        if (isTemporaryLocalEnable) {
            // Status codes: 1 not yet reached, 2 available, 3 available with 1 to 24 hours left, 4
            // expired, 0 any other value. For example, available with 10 left gives 3, and
            // available with a null remaining time gives 2.
            val status: Int =
                if (item?.validPeriodStatus == ValidPeriodStatusEnum.notreached.status) {
                    1
                } else if (item?.validPeriodStatus == ValidPeriodStatusEnum.available.status) {
                    if (remainingValidTime != null && 1 <= remainingValidTime && remainingValidTime < 25) {
                        3
                    } else {
                        2
                    }
                } else if (item?.validPeriodStatus == ValidPeriodStatusEnum.expired.status) {
                    4
                } else {
                    0
                }
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            when (status) {
                // Statuses 0, 1 and 2 share one colour, while 3 and 4 each get their own.
                0, 1, 2 -> drawable.setColor(context.getResources().getColor(R.color.c20))
                3 -> drawable.setColor(context.getResources().getColor(R.color.color_FF952C))
                4 -> drawable.setColor(context.getResources().getColor(R.color.c1))
            }
            // setCompoundDrawables draws a drawable only within bounds it already has, so the 8dp
            // square must be set before the call.
            drawable.setBounds(
                0,
                0,
                CommonUtils3.dpToPx(context, 8f),
                CommonUtils3.dpToPx(context, 8f)
            )
            tvTemporaryUserStatus.setCompoundDrawables(drawable, null, null, null)
            tvTemporaryUserStatus.compoundDrawablePadding = CommonUtils3.dpToPx(context, 3f)
            var statusContent = ""
            // A null remaining time leaves the text empty for every status, and status 0 is always
            // empty.
            if (remainingValidTime != null) {
                when (status) {
                    1 -> statusContent = context.getString(R.string.not_enable)
                    // Hours are turned into days, rounding up: 30 gives 1.25, which becomes 2, and
                    // that is passed with "<" and "d".
                    2 -> statusContent = CodeUtils.sandwichInt(
                        ceil(remainingValidTime / 24f).toInt(),
                        "<",
                        "d"
                    )

                    // Under 25 hours the count is passed unchanged with "h".
                    3 -> statusContent = CodeUtils.sandwichInt(remainingValidTime, "<", "h")
                    4 -> statusContent = context.getString(R.string.service_expired)
                }
            }
            tvTemporaryUserStatus.text = statusContent
        }


    }
}
