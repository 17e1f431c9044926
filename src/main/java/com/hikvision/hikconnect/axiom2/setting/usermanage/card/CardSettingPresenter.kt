package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CardCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import app.cardsetting.subscriber.WritableModel as CardSettingPath
import app.model.DeviceCapStore
import app.axiom2.setting.options.ApiSubscriber
import app.util4.DeviceConfigCache
import ezpm.dialog9.NamedValue

class CardSettingPresenter(val context: Context, view: CardSettingPath, val userId: Int) :
    BasePresenter(view), CardSettingContract.Presenter {

    val mView: CardSettingPath = view

    /**
     * The device key is read once, at construction, and is not refreshed afterwards.
     */
    internal val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val cardList = ArrayList<Any?>()
    var cloudUserManageList: CloudUserManageListResp? = null
    internal var cardCapInfo: CardCapInfo? = null
    // Which card field a save edits (read back by ApiSubscriber kind 2 through selectedIndex):
    // one enabled, two name, three related user, four card type.
    internal val typeOne = 1
    internal val typeTwo = 2
    internal val typeThree = 3
    internal val typeFour = 4

    var cardInfo: CardInfo? = null
    var selectedIndex: Int? = null
    var dataList: List<Any>? = null
    var isEditing: Boolean = false
    var isLoading = false
    // The capability's card type options, in the order the card type sheet lists them.
    var cardTypeOptions: MutableList<String>? = null
    // The related-user sheet's rows (display name, user name), filled by the activity.
    internal val userItems = ArrayList<NamedValue>()
    internal val isSupportManageCard =
        DeviceConfigCache.getInstance().hasPermissionLevel()
    // Whether the cloud users come from ezpm.usermanage.CloudUserSearch (its userList) instead of
    // the merged getCloudUserManageList request; no file sets it, so the page requests the list
    // itself (the activity's only reader).
    var useCloudUserCache = false
    // Set by the activity while CloudUserSearch loads the users; onCloudUserListLoaded clears it.
    var waitingCloudUsers = false

    /** CloudUserSearch has loaded the cloud users (the activity's callback): the wait ends. */
    fun onCloudUserListLoaded() {
        waitingCloudUsers = false
    }

    /**
     * Stays null when no CardCapResp is cached under its class name.
     */
    init {
        // Card capability cached by the capability response class name
        cardCapInfo =
            (DeviceCapStore.capsByClassName[CardCapResp::class.java.name] as CardCapResp?)?.CardCap
    }


    /**
     * Only id, seq and enabled are sent. seq and enabled come from the loaded cardInfo and are
     * null if none was loaded.
     */
    fun buildConfigCardInfo(): ConfigCardInfo {
        val configCardInfo = ConfigCardInfo()
        val cardInfo = CardInfo()
        configCardInfo.Card = cardInfo
        cardInfo.id = userId
        cardInfo.seq = this.cardInfo?.seq
        cardInfo.enabled = this.cardInfo?.enabled
        return configCardInfo
    }

    /**
     * The view must be a BaseActivity, or the cast throws before any request is made. The waiting
     * dialog is shown before the async call starts.
     */
    fun saveCardConfig(configCardInfo: ConfigCardInfo) {
        (mView as BaseActivity).showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.setCardConfig(
                mDeviceId, userId, configCardInfo
            ),
            ApiSubscriber(
                this@CardSettingPresenter, configCardInfo,
                mView, 2
            )
        )
    }

    /**
     * Saves the name typed in the card name dialog.
     */
    fun editCardName(name: String) {
        val info = buildConfigCardInfo()
        info.Card.name = name
        selectedIndex = typeTwo
        saveCardConfig(info)
    }

    /**
     * Saves the card type picked at position in cardTypeOptions; throws if the options were never
     * set.
     */
    fun saveCardTypeOption(position: Int) {
        val info = buildConfigCardInfo()
        info.Card.cardType = cardTypeOptions!![position]
        selectedIndex = typeFour
        saveCardConfig(info)
    }

    /**
     * Saves the user picked at position in userItems (its user name) as the card's related user.
     */
    fun saveRelatedUser(position: Int) {
        val info = buildConfigCardInfo()
        info.Card.relatedNetUserName = userItems[position].subtitle
        selectedIndex = typeThree
        saveCardConfig(info)
    }

}
