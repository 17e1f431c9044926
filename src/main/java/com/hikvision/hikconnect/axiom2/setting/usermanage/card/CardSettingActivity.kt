/*
 * Shows one card's settings on a device and lets the user rename it, toggle it, link a cloud user,
 * change its type or delete it. onCreate first shows the name, number and type passed in the
 * intent. It then merges the card, capability and user-list requests into one stream handled by a
 * CardSettingSubscriber in mode 1; updateCardInfo takes the card and capability data and refreshes
 * both the views and the cached fields. Each click handler reads presenter state (cardInfo,
 * cardCapInfo, userItems, cardTypeOptions) and hands the change to a presenter save method. Both
 * back paths go through postCardOperationAndFinish, which publishes the card's latest fields when
 * the page was opened with from flag 1.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import ezpm.axiom2user.RemoteCtrlCardInfo
import app.cardsetting.subscriber.CardSettingSubscriber
import app.listeners.ActionDialogClickListener
import app.cardsetting.subscriber.WritableModel
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.NamedValue
import ezpm.device7.ConfigWithDefaults
import org.greenrobot.eventbus.EventBus
import ezpm.usermanage.CloudUserSearch
import app.util4.CommonUtils3
import app.util4.DeviceHelper
import io.reactivex.Observable
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityCardSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CardCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp

class CardSettingActivity : BaseActivity(), WritableModel, View.OnClickListener {

    /**
     * Created lazily on first use, which in onCreate comes after cardId is read from the intent,
     * so the presenter gets the real id instead of the default 0.
     */
    internal val presenter by lazy { CardSettingPresenter(this, this, cardId) }
    private lateinit var binding: ActivityCardSettingAxiom2ComponentBinding

    internal var cardId = 0
    /**
     * Only the value 1 makes leaving the page post an EventBus event; the default 2 and any other
     * value just finish.
     */
    private var fromFlag: Int = 2
    /**
     * These three start from intent extras and are overwritten by updateCardInfo, so the header
     * and the posted event follow the device's latest values.
     */
    private var cardName: String? = null
    private var cardSeq: String? = null
    private var cardType: String? = null
    private var userPickerDialog: ActionSheetListDialog2? = null
    private var cardTypePickerDialog: ActionSheetListDialog2? = null
    private var cardNameDialog: EditTextDialogBuilder? = null
    private var deleteDialog: AlertDialog? = null
    /**
     * Stays null until updateCardInfo runs; until then the name dialog falls back to a
     * 32-character limit.
     */
    private var cardCapInfo: CardCapInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 0, which the presenter then receives as the card id.
        cardId = intent.getIntExtra("card_id_key", 0)
        fromFlag = intent.getIntExtra("from_flag_key", 2)
        cardName = intent.getStringExtra("card_name")
        cardSeq = intent.getStringExtra("card_id")
        cardType = intent.getStringExtra("card_type")
        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.titleBar.addBackButton { postCardOperationAndFinish() }
        binding.commonDeviceHeadLayoutAxiom2.tvName.setOnClickListener(this)
        binding.ivEnable.setOnClickListener(this)
        binding.lyUser.setOnClickListener(this)
        binding.lyCardType.setOnClickListener(this)
        binding.deleteBtn.setOnClickListener(this)
        // Converting 10 dp to pixels keeps the icon padding the same visual size on any screen
        // density.
        val dip = CommonUtils3.dpToPx(this, 10f)
        binding.commonDeviceHeadLayoutAxiom2.ivPhoto.setPadding(dip, dip, dip, dip)
        // Fills the header from the intent values at once, before any response arrives.
        updateCardTitleAndIcon()
        // Load the card, its capabilities and the cloud users in one merged request
        val view = presenter.mView
        val observables = ArrayList<Observable<Any>>()
        observables.add(Axiom2HttpUtil.getCardById(presenter.mDeviceId, presenter.userId) as Observable<Any>)
        // The capability request is added only when the presenter has none, so a cached capability
        // is not fetched again.
        if (presenter.cardCapInfo == null) {
            observables.add(Axiom2HttpUtil.getCardCap(presenter.mDeviceId) as Observable<Any>)
        }
        // With the cache in use, the user list comes from CloudUserSearch instead of the merged
        // stream, and waitingCloudUsers stays true until onCloudUserListLoaded runs.
        if (!presenter.useCloudUserCache) {
            observables.add(Axiom2HttpUtil.getCloudUserManageList(presenter.mDeviceId) as Observable<Any>)
        } else {
            presenter.waitingCloudUsers = true
            // CloudUserSearch's load is its startSearch (the paged search UserListPresenter runs the
            // same way); its success callback ends the wait.
            CloudUserSearch.startSearch(view, { _, _ -> presenter.onCloudUserListLoaded() }, null, null)
        }
        presenter.isLoading = true
        (view as BaseActivity).showWaitingDialog()
        // merge emits each response as soon as its request completes, not in the order they were
        // added, so the subscriber receives card, capability and user-list results mixed in one
        // stream.
        val merged = Observable.merge(observables)
        presenter.subscribeAsync(merged, CardSettingSubscriber(presenter, view, 1))
    }

    /**
     * 更新卡片状态
     * @param cardInfo CardInfo
     */
    fun updateCardInfo(cardInfo: CardInfo, capInfo: CardCapInfo?, userResp: CloudUserManageListResp?) {
        // Keeping these fields current matters because postCardOperationAndFinish sends them to
        // the previous page.
        cardName = cardInfo.name
        cardSeq = cardInfo.seq
        cardType = cardInfo.cardType
        cardCapInfo = capInfo
        updateCardTitleAndIcon()
        // A null enabled value is shown as off.
        binding.ivEnable.setImageResource(if (cardInfo.enabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        var userName = ""
        // With no related user the label stays empty; otherwise the name is resolved from the
        // fresh list response when there is one, or else from the CloudUserSearch cache, giving an
        // empty string when the cache has no match.
        if (!cardInfo.relatedNetUserName.isNullOrEmpty()) {
            if (userResp != null) {
                userName = DeviceHelper.resolveDisplayName(cardInfo.relatedNetUserName, userResp)
            } else {
                userName =
                    CloudUserSearch.getDisplayName(cardInfo.relatedNetUserName) ?: ""
            }
        }
        binding.tvUser.text = userName
        // The type row needs both a type on the card and a type capability; the string must be an
        // exact CardTypeEnum constant name, because valueOf throws for any other value.
        if (cardInfo.cardType != null && capInfo?.cardType != null) {
            binding.lyCardType.visibility = View.VISIBLE
            binding.tvCardType.setText(CardTypeEnum.valueOf(cardInfo.cardType!!).resId)
        } else {
            binding.lyCardType.visibility = View.GONE
        }
        // The row is hidden only when both are missing; a card with a linked user still shows it
        // even if the capability has no relatedNetUserName entry.
        binding.lyUser.visibility =
            if (cardInfo.relatedNetUserName.isNullOrEmpty() && capInfo?.relatedNetUserName == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun updateCardTitleAndIcon() {
        // A null or empty value leaves whatever text the view already has.
        if (!cardName.isNullOrEmpty()) {
            binding.commonDeviceHeadLayoutAxiom2.tvName.text = cardName
        }
        if (!cardSeq.isNullOrEmpty()) {
            binding.commonDeviceHeadLayoutAxiom2.tvSeq.text = getString(R.string.card_id_format, cardSeq)
        }
        // Any other type, null included, gets the second icon.
        if (cardType == CardTypeEnum.operateCard.name) {
            binding.commonDeviceHeadLayoutAxiom2.ivPhoto.setImageResource(R.drawable.axiom2_operate_card_icon)

        } else {
            binding.commonDeviceHeadLayoutAxiom2.ivPhoto.setImageResource(R.drawable.axiom2_patral_card_icon)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.delete_btn -> {
                // Built on the first tap and reused after that.
                if (deleteDialog == null) {
                    deleteDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.is_to_delete)
                        // The delete request and its result (ActionDialogClickListener kind 10: deleteCard, then
                        // CardSettingSubscriber mode 0 closes the page) stand in that listener.
                        .setPositiveButton(R.string.hc_public_ok, ActionDialogClickListener(this, 10))
                        .setNegativeButton(R.string.hc_public_cancel, null)
                        .create()
                }
                deleteDialog?.show()
            }

            R.id.tv_name -> {
                // cardInfo is null until the card has loaded, so the dialog then opens with no
                // prefilled text.
                val cardInfo = presenter.cardInfo
                (presenter.mView as CardSettingActivity).showCardNameDialog(cardInfo?.name)
            }

            R.id.iv_enable -> {
                val configInfo = presenter.buildConfigCardInfo()
                // Inverts the current state: true becomes false, while false or null becomes true.
                configInfo.Card.enabled = presenter.cardInfo?.enabled != true
                // Set before saveCardConfig, so the presenter already knows which kind of change
                // it is saving.
                presenter.selectedIndex = presenter.typeOne
                presenter.saveCardConfig(configInfo)
            }

            R.id.ly_user -> {
                val dataList = presenter.userItems
                // The shared list is cleared on every tap so that repeated taps rebuild it instead
                // of adding duplicate entries.
                dataList.clear()
                for (manage in CloudUserSearch.userList) {
                    // Users with singleKeypadEnable set to true are left out; false and null are
                    // kept.
                    if (manage.singleKeypadEnable != true) {
                        // Prefer nickname, then phone number, then e-mail over the account name
                        var displayName: String = manage.userName!!
                        val phoneNum = manage.phoneNum
                        val emailAddress = manage.emailAddress
                        val userNickName = manage.userNickName
                        if (!userNickName.isNullOrEmpty()) {
                            displayName = userNickName
                        } else if (!phoneNum.isNullOrEmpty()) {
                            displayName = phoneNum
                        } else if (!emailAddress.isNullOrEmpty()) {
                            displayName = emailAddress
                        }
                        // The label is what the user sees and the account name is the stored
                        // value; for example, an empty nickname with phone "123" gives the label
                        // "123".
                        dataList.add(NamedValue(displayName, manage.userName))
                    }
                }
                // With no eligible users, no picker opens.
                if (dataList.isEmpty()) {
                    return
                }
                val activity = presenter.mView as CardSettingActivity
                activity.showUserPickDialog(activity, dataList)
            }

            R.id.ly_card_type -> {
                // The options come from the capability's opt list on the first tap and are kept on
                // the presenter for later taps.
                if (presenter.cardTypeOptions == null) {
                    presenter.cardTypeOptions = presenter.cardCapInfo?.cardType?.opt?.toMutableList()
                }
                val activity = presenter.mView as CardSettingActivity
                activity.showCardTypeDialog(activity, presenter.cardTypeOptions!!)
            }
        }
    }

    fun postCardOperationAndFinish() {
        // The event carries the id, name, number and type so the previous page can update its
        // entry for this card.
        if (fromFlag == 1) {
            val info = RemoteCtrlCardInfo(
                cardId, cardName, cardSeq,
                CardTypeEnum.valueOf(
                    cardType ?: CardTypeEnum.operateCard.name
                )
            )
            EventBus.getDefault().post(ConfigWithDefaults(null, info, 3))
        }
        this.finish()
    }

    override fun onBackPressed() {
        postCardOperationAndFinish()
    }

    private fun showUserPickDialog(activity: BaseActivity, data: List<NamedValue>) {
        if (userPickerDialog == null) {
            // The picker is built with the list from the first tap; only the tapped position goes
            // to the presenter.
            userPickerDialog = ActionSheetListDialog2(activity, data) { position ->
                presenter.saveRelatedUser(position)
            }
        }
        userPickerDialog?.show()
    }

    private fun showCardTypeDialog(activity: BaseActivity, list: List<String>) {
        if (cardTypePickerDialog == null) {
            // Each option string is shown through its enum's string resource, and a tapped
            // position is an index into the same option order.
            val data = list.map {
                NamedValue(activity.getString(CardTypeEnum.valueOf(it).resId), null)
            }.toMutableList()
            cardTypePickerDialog = ActionSheetListDialog2(activity, data) { position ->
                presenter.saveCardTypeOption(position)
            }
        }
        cardTypePickerDialog?.show()
    }

    fun showCardNameDialog(cardName: String?) {
        if (cardNameDialog == null) {
            // Built once, so maxLength uses whatever capability was loaded at that first open.
            cardNameDialog = EditTextDialogBuilder(this) { name -> presenter.editCardName(name) }
            with(cardNameDialog!!) {
                setTitle(getString(R.string.ax2_cardname))
                maxLength = cardCapInfo?.name?.max ?: 32
                setNegativeButton(R.string.hc_public_cancel)
                setPositiveButton(R.string.hc_public_ok)
                setHint(R.string.hint_input_name)
                createDialog()
            }
        }
        // Prefilled with the given name each time it opens, even though the dialog itself is
        // reused.
        cardNameDialog?.showWithText(cardName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds this activity from CloudUserSearch, to which onCreate passed the presenter's
        // view when the cached search was used.
        CloudUserSearch.unbindView(this)
    }
}
