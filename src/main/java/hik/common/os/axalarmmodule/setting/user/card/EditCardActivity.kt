/*
 * Shows and edits one alarm-device card: its name, card type, enabled switch and linked user, and
 * can delete it. onCreate must run initData, initExtraData and initView in that order: the card
 * capabilities are requested first, then the intent extras and the caller's rights are read into
 * fields, then listeners are wired and gated by those rights. Each edit writes one field and calls
 * modify, which sends the whole card through EditCardPresenter. The presenter calls back
 * notifyViewChange, showLinkedUser or deleteSuccess to refresh the screen or close it.
 */
package hik.common.os.axalarmmodule.setting.user.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.IntentCompat
import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.ActivityEditCardAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.req.ModifyCardReq
import hik.common.os.axalarmmodule.http.resp.CardBasicResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

/**
 * Holds the card as last loaded or edited, so every modify request can be rebuilt from these
 * fields alone.
 */
class EditCardActivity : BaseActivity(), EditCardContract.View {
    private var mID: Int? = null
    private lateinit var binding: ActivityEditCardAxalarmmoduleBinding
    private var mName: String? = null
    /**
     * mType is the confirmed card type, while changeType holds the type picked in the popup;
     * notifyViewChange copies changeType into mType once the presenter reports.
     */
    private var mType: String? = null
    private var mEnable: Boolean = true
    private var userLinkedList = mutableListOf<PopViewModel<String>>()
    private var mInfo: CardBasicResp? = null
    /**
     * Only one linked user is kept, the first id of the card's userIDList; null means no user is
     * linked.
     */
    private var mLinkedUser: Int? = null
    private var changeType: String? = null
    private var tagTypeList = mutableListOf<PopViewModel<String>>()
    private var deactivationList = listOf<PopViewModel<String>>()
    /**
     * permission grants every action; editSelf grants all of them except changing the linked user.
     */
    private var permission = false
    /**
     * Lazy, so the intent is read on first use; building mPresenter in initData is what first
     * reads it.
     */
    private val deviceIdObj by lazy { resolveDeviceIdObj() }
    private val deviceSerial by lazy { resolveDeviceId() }
    private var editSelf = false
    private val dataManager by lazy { resolveDataManager() }
    private val mPresenter by lazy { EditCardPresenter(this, this, deviceIdObj) }
    private val kmpDependencies by lazy { resolveKmpDependencies() }
    private val hcUserInfo by lazy { resolveHcUserInfo() }

    /**
     * Any type other than "operateCard" is shown as a patrol card; the item is preselected when it
     * equals the confirmed mType.
     */
    private fun getTagTypeItem(type: String): PopViewModel<String> {
        return if (type == "operateCard") {
            PopViewModel(
                "operateCard",
                getString(R.string.axiom_operateCard),
                "operateCard" == mType
            )
        } else {
            PopViewModel(
                "patrolCard",
                getString(R.string.axiom_patrolCard),
                "patrolCard" == mType
            )
        }
    }

    private fun mapCardType(type: String): String {
        return if (type == "operateCard") {
            getString(R.string.axiom_operateCard)
        } else {
            getString(R.string.axiom_patrolCard)
        }
    }

    /**
     * Maps enabled true to the "off" status text and false to the entire-deactivation text.
     */
    private fun mapDeactivation(enabled: Boolean): String {
        return if (enabled) {
            getString(R.string.ax_alarm_status_off)
        } else {
            getString(R.string.ax_alarm_deactivation_entirely_mode)
        }
    }

    private fun initData() {
        mPresenter.getCardInfoCap()
    }

    private fun initExtraData() {
        // Fills a field and its row only when the extra has that value, so absent values leave the
        // layout defaults.
        val cardInfo: CardBasicResp? = intent.getParcelableExtra("INTENT_CARD_INFO")
        mID = cardInfo?.id
        cardInfo?.name?.let {
            mName = it
            binding.editNameItem.setContent(it)
        }
        cardInfo?.cardType?.let {
            mType = it
            binding.lyTagType.setContent(mapCardType(it))
        }
        mEnable = cardInfo?.enabled == true
        binding.switchDeactivation.setOn(cardInfo?.enabled == true)
        cardInfo?.userIDList?.let {
            mLinkedUser = it.firstOrNull()
        }
        mInfo = cardInfo
        val userInfo: UserInfo? = intent.getParcelableExtra("INTENT_USER_INFO")
        val currentUser = UserManager.getCurrentUser(deviceSerial)
        // Looks up the capability entry whose type, scope and duration all match the current user,
        // preferring its local permission set over the remote one.
        val capResp = dataManager.userPermissionCapList
            .firstOrNull { it.userType == currentUser?.userType && it.userScope == currentUser?.userScope && it.userDuration == currentUser?.userDuration }
        val resp = capResp?.localPermission ?: capResp?.remotePermission
        // With a userMgrItem capability, the right depends on the edited user's scope: "local"
        // needs localUserMgr, "localAndCloud" or "cloud" needs remoteUserMgr, and any other scope
        // gives false. Without it, the general userMgr flag decides.
        permission = if (resp?.userMgrItem != null) {
            if (userInfo?.userScope == "local") {
                currentUser?.localUserMgr == true
            } else if (userInfo?.userScope == "localAndCloud" || userInfo?.userScope == "cloud") {
                currentUser?.remoteUserMgr == true
            } else {
                false
            }
        } else {
            currentUser?.userMgr == true
        }

        // When the edited user is the current user, an admin or installer may edit the own card
        // even without permission; for anyone else editSelf equals permission. Two null usernames
        // also count as the same user.
        editSelf = if (userInfo?.username == currentUser?.username) {
            if (userInfo != null && userInfo.isAdmin || userInfo?.isInstaller == true) {
                true
            } else {
                permission == true
            }
        } else {
            permission == true
        }

        // The linked user's name is filled in later, when the presenter returns the list through
        // showLinkedUser.
        mPresenter.getUserList()
    }

    private fun initView() {
        binding.titleBar.setTitle(mName)
        binding.titleBar.addBackButton {
            finish()
        }

        binding.editNameItem.setOnClickListener {
            if (permission == true || editSelf == true) {
                val userName = binding.editNameItem.getContent()
                // Name limits come from the capability response as strings; a missing or
                // non-numeric value becomes null and the dialog falls back to its defaults.
                showEditNameDlg(
                    userName,
                    mPresenter.cardInfoCap?.items?.properties?.name?.maxLength?.toIntOrNull(),
                    mPresenter.cardInfoCap?.items?.properties?.name?.minLength?.toIntOrNull()
                )
            }
        }

        binding.lyTagType.setOnClickListener {
            if (permission == true || editSelf == true) {
                // The list is rebuilt on every open so the selection reflects the current
                // capabilities and mType.
                refreshType()
                val popTitle = getString(R.string.ax_alarm_card_type)
                Popup.showSingleSelectPopup(
                    this, popTitle, tagTypeList, true, null,
                    Util.dip2px(this, 400f), false, true, null
                ) { model ->
                    // 选中item后的相关操作
                    changeType = model.data
                    modify()
                }
            }
        }

        // When the caller lacks rights, the listener ignores the change and mEnable keeps its old
        // value.
        binding.switchDeactivation.setOnSwitchStateChangeListener {
            if (permission == true || editSelf == true) {
                mEnable = it
                modify()
            }
        }

        binding.deleteButton.setOnClickListener {
            if (permission == true || editSelf == true) {
                val msg = getString(R.string.ax_alarm_delete_card)
                var promptDialog = PromptDialog.Builder(this)
                    .showDialogWithType(
                        DialogType.BASIC,
                        null,
                        msg,
                        listOf(getString(R.string.ax_alarm_public_cancel), getString(R.string.ax_alarm_btn_ensure)),
                        listOf(object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                dialog?.dismiss()
                            }
                        }, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                dialog?.dismiss()
                                // Does nothing if the card came without an id.
                                mID?.let { mPresenter.deleteCard(it) }
                            }
                        })
                    )
                    .build()
                promptDialog.show(this.supportFragmentManager)
            }
        }

        binding.linkedUserItem.setOnClickListener {
            // Linked-user changes need full permission; editSelf alone is not enough.
            if (permission == true) {
                refreshLinkedUser()
                var popTitle = getString(R.string.ax_alarm_linkage_user)
                Popup.showSingleSelectPopup(
                    this, popTitle, userLinkedList, true, null,
                    Util.dip2px(this, 400f), false, true, null
                ) { model ->
                    // 选中item后的相关操作
                    mLinkedUser = model.data.toIntOrNull()
                    binding.linkedUserItem.setContent(model.text)
                    modify()
                }
            }
        }

        // Dimming only signals the rights; the click listeners above do the actual blocking.
        if (permission == true) {
            binding.layoutContent.alpha = 1f
        } else if (editSelf == true) {
            binding.layoutContent.alpha = 1f
            binding.linkedUserItem.alpha = 0.4f
        } else {
            binding.layoutContent.alpha = 0.4f
        }
    }

    /**
     * Sends the full card on every edit, not just the changed field. cardType stays null until a
     * type has been picked, and userIDList is empty when no user is linked.
     */
    private fun modify() {
        val model = ModifyCardReq().apply {
            id = mID
            name = mName
            cardType = changeType
            enabled = mEnable
            seq = mInfo?.serialNumber
            userIDList = listOfNotNull(mLinkedUser)
        }
        mPresenter.modifyCard(model)
    }

    /**
     * Builds the two enable-state options; the selected flag comes from mEnable, so exactly one of
     * them is marked.
     */
    private fun refreshDeactivation() {
        val enableMode = getString(R.string.ax_alarm_status_off)
        val disableMode = getString(R.string.ax_alarm_deactivation_entirely_mode)
        deactivationList = listOf(
            PopViewModel("Off", enableMode, mEnable),
            PopViewModel("On", disableMode, !mEnable)
        )
    }

    /**
     * Uses the user list the presenter loaded; it is empty until that request has returned.
     */
    private fun refreshLinkedUser() {
        userLinkedList.clear()
        for (item in mPresenter.userList) {
            userLinkedList.add(
                PopViewModel(
                    item.userId.toString(),
                    item.getDisplayName(hcUserInfo, deviceSerial),
                    mLinkedUser == item.userId
                )
            )
        }
    }

    private fun refreshType() {
        tagTypeList.clear()
        // Offers only the types listed in the capability enum; before the capabilities arrive the
        // list stays empty.
        mPresenter.cardInfoCap?.items?.properties?.cardType?.enum?.let {
            for (item in it) {
                tagTypeList.add(getTagTypeItem(item))
            }
        }
    }

    private fun showEditNameDlg(
        name: String?,
        maxLength: Int?,
        minLength: Int?
    ) {
        Popup.showInputPopup(
            this,
            // 标题
            getString(R.string.ax_alarm_device_name),
            null,
            null,
            // 输入框提示文字
            getString(R.string.ax_alarm_please_input),
            getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(this, 300f),
            false,
            true,
            Popup.InputType.TEXT,
            { editText: EditText, textView: TextView, button: AppCompatButton ->
                editText.setText(name)
                // Only the Enter key is consumed
                editText.setOnEditorActionListener { _, _, event ->
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                }
                // Places the cursor after the prefilled name.
                editText.setSelection(editText.text.toString().length)
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Limits default to 48 bytes maximum and 1 byte minimum. The byte count
                        // from StringUtil.getActualBytes, not the character count, decides whether
                        // OK is enabled. Example: with maxLength 32, a 32-byte name still enables
                        // OK and also shows the limit hint.
                        StringUtil.checkInputMaxSize(editText, s?.toString() ?: "", maxLength ?: 48)
                        val actualBytes = StringUtil.getActualBytes(editText.text.toString())
                        button.isEnabled = actualBytes >= (minLength ?: 1) && actualBytes != 0
                        if (actualBytes >= (maxLength ?: 48)) {
                            textView.visibility = View.VISIBLE
                            textView.text = getString(R.string.ax_alarm_textinput_limit)
                            return
                        }
                        textView.visibility = View.INVISIBLE
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            },
            { text: String ->
                if (text.isEmpty() || text.isNotEmpty() && text.trim().isEmpty()) {
                    showToast(getString(R.string.ax_alarm_error_device_name_null))
                    showEditNameDlg(name, maxLength, minLength)
                } else {
                    mName = text
                    modify()
                }
            },
            null
        )
    }

    override fun notifyViewChange(name: String?, type: String?, enabled: Boolean?) {
        // Runs after a presenter update and makes the pending type the confirmed one, which is
        // used to preselect the next type popup. Null arguments leave their rows unchanged.
        mType = changeType
        name?.let {
            binding.editNameItem.setContent(it)
            binding.titleBar.setTitle(it)
        }
        type?.let {
            binding.lyTagType.setContent(mapCardType(it))
        }
        enabled?.let {
            binding.switchDeactivation.setOn(it)
        }
    }

    /**
     * Returns the deleted card's id to the caller under "intent_ext_dev_id" with RESULT_OK.
     */
    override fun deleteSuccess() {
        val intent = Intent()
        intent.putExtra("intent_ext_dev_id", mID)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCardAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initExtraData()
        initView()
    }

    override fun showLinkedUser(userList: List<UserInfo>) {
        // Shows an empty content when no listed user matches mLinkedUser.
        binding.linkedUserItem.setContent(userList.firstOrNull { it.userId == mLinkedUser }?.getDisplayName(hcUserInfo, deviceSerial))
    }

    companion object {
        /**
         * The context must be an Activity because of the cast below; the result arrives with
         * request code 1022. deviceId must be given, because resolveDeviceIdObj asserts the extra
         * is present.
         */
        fun startActivity(context: Context, info: CardBasicResp?, userInfo: UserInfo?, deviceId: DeviceId? = null) {
            val intent = Intent(context, EditCardActivity::class.java)

            intent.putExtra("INTENT_CARD_INFO", info)
            intent.putExtra("INTENT_USER_INFO", userInfo)
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            (context as Activity).startActivityForResult(intent, 1022)
        }
    }

    private fun resolveDataManager(): AXEcoDataManager {
        return AlarmDeviceRuntimeRegistry.dataManager(deviceSerial)
    }

    private fun resolveDeviceIdObj(): DeviceId {
        // Throws NullPointerException when the intent has no INTENT_DEVICE_ID.
        return IntentCompat.getParcelableExtra(
            intent,
            "INTENT_DEVICE_ID",
            DeviceId::class.java
        )!!
    }

    private fun resolveDeviceId(): String {
        return deviceIdObj.deviceSerial
    }

    private fun resolveHcUserInfo(): PlatformUserInfo? {
        // May be null; it is only passed to getDisplayName when user names are shown.
        return kmpDependencies.getPlatformUserInfo(deviceIdObj.kmpDeviceId)
    }

    private fun resolveKmpDependencies(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

}
