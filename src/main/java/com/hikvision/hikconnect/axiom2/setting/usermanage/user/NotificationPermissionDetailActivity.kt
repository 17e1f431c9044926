/*
 * Shows the notification permissions passed in the intent as a checklist headed by a select-all
 * row, and returns the list with RESULT_OK on confirm. permissionItems holds the same objects as
 * notificationList plus that extra row, so toggles in the list change the received objects
 * directly.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityNotificationPermissionDetailAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.widget.IntroduceDialog

class NotificationPermissionDetailActivity : BaseActivity() {
    companion object {
        /**
         * Used as the insert index, putting the select-all row first.
         */
        private const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivityNotificationPermissionDetailAxiom2ComponentBinding

    lateinit var notificationList: ArrayList<Axiom2UserPermissionInfo>

    private var permissionAdapter: UserPermissionSettingItemAdapter? = null
    internal var introduceDialog: IntroduceDialog? = null
    private val permissionItems = arrayListOf<Axiom2UserPermissionInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationPermissionDetailAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // A missing extra gives an empty list; the page then holds only a disabled select-all row
        // and gets no confirm button.
        intent.getParcelableArrayListExtra<Axiom2UserPermissionInfo>("notification_permission_list_key")
            ?.let {
                notificationList = it
            } ?: run {
            notificationList = arrayListOf()
        }
        permissionItems.addAll(notificationList)


        // True when at least one row is enabled.
        val isEnable = notificationList.firstOrNull { it.isEnable } != null
        // With enabled rows, select-all starts checked when every enabled row is checked, e.g.
        // enabled-checked plus disabled-unchecked gives true; with none enabled, every row must be
        // checked.
        val isChecked = if (isEnable) {
            notificationList.firstOrNull { false == it.checked && it.isEnable } == null

        } else {
            notificationList.firstOrNull { false == it.checked } == null

        }

        permissionItems.add(
            DEFAULT_VALUE, Axiom2UserPermissionInfo(
                permission = null,
                name = getString(R.string.select_all),
                checked = isChecked,
                isEnable = isEnable,
                isSelectAll = true
            )
        )
        binding.titleBar.setTitleRes(R.string.tab_message)
        binding.titleBar.addDefaultBackButton()

        // Confirm is offered only when some row can be changed.
        if (permissionItems.firstOrNull { it.isEnable } != null) {
            binding.titleBar.addRightButton(R.drawable.title_confirm, { setViewData() })
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        permissionAdapter = UserPermissionSettingItemAdapter(permissionItems)
        binding.recyclerView.adapter = permissionAdapter
        // Positions index permissionItems, which backs the adapter; getOrNull ignores an
        // out-of-range position.
        permissionAdapter?.setOnItemChildClickListener { _, _, position ->
            val permission = permissionItems.getOrNull(position)

            permission?.let {
                if (it.isEnable) {
                    it.checked = !it.checked
                    // Select-all copies its new state to every enabled row; disabled rows keep
                    // theirs.
                    if (it.isSelectAll) {
                        permissionItems.forEach { item -> if (item.isEnable) item.checked = it.checked }
                    } else {
                        // Select-all becomes checked once no enabled permission row is left
                        // unchecked.
                        permissionItems.firstOrNull { item -> item.isSelectAll }?.checked =
                            permissionItems.firstOrNull { item ->
                                !item.isSelectAll && item.isEnable && !item.checked
                            } == null
                    }
                    // Redraws all rows because one tap can change several.
                    permissionAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    private fun setViewData() {


        // Drops the select-all row so only real permissions are matched below.
        permissionItems.removeAll { it.isSelectAll }

        // Copies each checked state by matching permission, keeping the old value when none
        // matches; with duplicate permissions, find takes the first.
        notificationList.forEach { p ->
            p.checked =
                permissionItems
                    .find { it.permission == p.permission }?.checked ?: p.checked
        }

        // Returned under the same key the list arrived with.
        val intent = Intent().putParcelableArrayListExtra(
            "notification_permission_list_key",
            notificationList
        )
        // RESULT_OK: UserPermissionSettingActivity applies the list only under that code.
        this.setResult(android.app.Activity.RESULT_OK, intent)
        finish()
    }
}
