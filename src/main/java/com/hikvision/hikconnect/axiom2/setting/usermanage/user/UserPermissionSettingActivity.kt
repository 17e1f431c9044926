/*
 * Lets the user review and edit a list of user permissions passed in through the launching Intent.
 * onCreate splits that list: the NOTIFICATION entry becomes a footer summarised as text, and every
 * other entry becomes an adapter row, with an untouched copy kept in originalPermissions.
 * Notification sub-permissions come back through onActivityResult under request code 2001. They
 * are merged into the existing list, and then updateNotificationText refreshes both the footer
 * text and the parent entry's checked flag. Level, operate type, permission id, user id and user
 * type are read from the Intent once, in onCreate.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityUserPermissionSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import ezpm.batchadd.CallbackDispatcher
import ezpm.usermanage.UserPermissionClickListener

class UserPermissionSettingActivity: BaseActivity() {

    companion object{
        /**
         * Fallback for operateType when the Intent carries no operate type extra.
         */
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ActivityUserPermissionSettingAxiom2ComponentBinding

    /**
     * Holds the full incoming list, including the NOTIFICATION entry; onCreate sets it to an empty
     * list, not null, when the extra is missing.
     */
    internal var permissionList: ArrayList<Axiom2UserPermissionInfo>? = null
    /**
     * Holds only the non-notification entries; the adapter is built on this same list, so changes
     * to its items show on the next rebind.
     */
    internal val permissionItems = ArrayList<Axiom2UserPermissionInfo>()
    private var adapter: UserPermissionSettingItemAdapter? = null
    internal var userLevel: UserLevelEnum? = null
    internal var operateType = DEFAULT_VALUE
    internal var userType: String? = null

    private var pushDetailLayout: LinearLayout? = null
    private var footerView: View? = null
    internal var notificationInfo: Axiom2UserPermissionInfo? = null
    /**
     * Sub-permissions behind the notification footer; stays null when the Intent lacks the extra.
     */
    internal var notificationPermissionList: ArrayList<Axiom2UserPermissionInfo> ?= null
    private var notificationDetailText: TextView? = null
    internal var permissionId = 1
    /**
     * Overwritten in onCreate with the Intent value, which defaults to -1 there rather than 1.
     */
    private var userId = 1
    /**
     * Looked up once, at construction, from the shared capability store keyed by this class name;
     * null when nothing is stored under that key.
     */
    internal val permissionCap: OperatorPermissionCapResp? = DeviceCapStore.capsByClassName[OperatorPermissionCapResp::class.java.name] as OperatorPermissionCapResp?
    internal val operatorId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    /**
     * Copies of permissionItems made in onCreate before any edit, so later changes to the shown
     * items leave these unchanged.
     */
    internal val originalPermissions = arrayListOf<Axiom2UserPermissionInfo>()

    /**
     * Joins the names of checked sub-permissions with ", "; for example, with A and C checked out
     * of A, B and C, the footer reads "A, C". The parent NOTIFICATION entry is marked checked
     * exactly when at least one sub-permission is checked, and an empty result shows the none
     * string instead.
     */
    private fun updateNotificationText() {
        val notificationText = StringBuilder()
        notificationPermissionList?.forEach {
            if (it.checked) {
                if (notificationText.isNotEmpty()) notificationText.append(", ")
                notificationText.append(it.name)
            }
        }
        notificationInfo?.checked= notificationText.isNotEmpty()
        if (notificationText.isEmpty()){
            notificationDetailText?.setText(R.string.ax2_none)
        }else{
            notificationDetailText?.text = notificationText.toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 2001 is handled; if the returned list is missing, the
        // current selection stays as it was.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            val list = data?.getParcelableArrayListExtra<Axiom2UserPermissionInfo>(
                "notification_permission_list_key"
            )
            if (list != null) {
                // The contents are replaced in place, so this activity keeps the same list
                // instance.
                notificationPermissionList?.clear()
                notificationPermissionList?.addAll(list)
                updateNotificationText()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPermissionSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        permissionList = intent.getParcelableArrayListExtra("user_permission_list_key") ?: ArrayList()
        permissionList?.forEach {
            // If more than one NOTIFICATION entry arrives, the last one becomes notificationInfo,
            // and none of them is shown as a row.
            if (it.permission != UserPermissionEnum.NOTIFICATION) {
                permissionItems.add(it)
                originalPermissions.add(it.copy())
            } else {
                notificationInfo = it
            }
        }
        notificationPermissionList = intent.getParcelableArrayListExtra("notification_permission_list_key")
        permissionId = intent.getIntExtra("user_permission_id_key", 1)
        // The extra is an ordinal into UserLevelEnum: 0 picks the first constant, and an index
        // past the last constant throws.
        userLevel = UserLevelEnum.values()[intent.getIntExtra("user_level_key", 0)]
        operateType = intent.getIntExtra("user_operate_type_key", DEFAULT_VALUE)
        userId = intent.getIntExtra("user_id_key", -1)
        userType = intent.getStringExtra("user_type_key")

        binding.titleBar.setTitleRes(R.string.axiom_permission_config)
        binding.titleBar.addDefaultBackButton()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = UserPermissionSettingItemAdapter(permissionItems)
        adapter!!.setOnItemChildClickListener(CallbackDispatcher(this, 23))

        // Setup notification footer if exists
        if (notificationInfo != null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.layout_notification_permission_footer_axiom2_component, null)
            pushDetailLayout = footerView?.findViewById(R.id.push_detail_layout)
            notificationDetailText = footerView?.findViewById(R.id.tv_notification_detail)
            
            pushDetailLayout?.setOnClickListener(UserPermissionClickListener(this, 0))
            
            updateNotificationText()
            adapter?.setFooterView(footerView)
        }
        
        binding.recyclerView.adapter = adapter

        // Show save button only if some permission is enabled
        val hasEnabledMain = permissionItems.any { it.isEnable }
        val hasEnabledNotification = notificationPermissionList?.any { it.isEnable } == true
        binding.btnSave.visibility = if (hasEnabledMain || hasEnabledNotification) View.VISIBLE else View.GONE
        binding.btnSave.setOnClickListener(UserPermissionClickListener(this, 1))
    }







}
