/*
 * Receives the results of card-setting requests for a CardSettingPresenter and acts according to
 * its mode. In load mode, each onNext stores one kind of response on the presenter: card info,
 * card capability or the cloud user list. onComplete then clears isEditing, builds cardList from
 * the cloud users when card management is not supported, and refreshes the activity only when
 * neither isEditing nor isLoading is set. In save-name mode, an error closes the waiting dialog.
 * Completion closes it, posts a ConfigWithDefaults event and finishes the activity.
 */
package app.cardsetting.subscriber

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import app.cardsetting.subscriber.WritableModel
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingPresenter
import ezpm.device7.ConfigWithDefaults
import ezpm.dialog9.NamedValue
import org.greenrobot.eventbus.EventBus
import ezpm.subscriber.BaseISAPISubscriber

/**
 * finally_ and onNext single out MODE_LOAD_INFO, while onError and onComplete single out
 * MODE_SAVE_CARD_NAME, so any other mode value takes the load path in onComplete only.
 */
class CardSettingSubscriber(private val presenter: CardSettingPresenter,
                            view: WritableModel,
                            private val mode: Int) : BaseISAPISubscriber<Any>(view) {

    override fun finally_() {
        when (mode) {
            MODE_LOAD_INFO -> {
                // Clearing isEditing here lets the check in onComplete reach updateCardInfo.
                presenter.isEditing = false
                // The waiting dialog stays up while isLoading is still true.
                if (!presenter.isLoading) {
                    (presenter.mView as BaseActivity).dismissWaitingDialog()
                }
            }
            else -> {

            }
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            MODE_SAVE_CARD_NAME -> {
                (presenter.mView as BaseActivity).dismissWaitingDialog()
            }
            else -> {

            }
        }

        // The base error handling runs for every mode, after the dialog step.
        super.onError(e)
    }

    override fun onNext(t: Any) {
        when (mode) {
            MODE_LOAD_INFO -> {
                // Responses of any other type are ignored in load mode.
                when (t) {
                    is ConfigCardInfo -> {
                        presenter.cardInfo = t.Card
                    }
                    is CardCapResp -> {
                        presenter.cardCapInfo = t.CardCap
                    }
                    is CloudUserManageListResp -> {
                        presenter.cloudUserManageList = t
                    }
                }
            }
            else -> t as BaseResponseStatusResp
        }
    }

    override fun onComplete() {
        when (mode) {
            MODE_SAVE_CARD_NAME -> {
                (presenter.mView as BaseActivity).dismissWaitingDialog()
                // The posted event carries the presenter's userId.
                EventBus.getDefault().post(ConfigWithDefaults(presenter.userId, null, 2))
                (presenter.context as Activity).finish()
            }
            else -> {
                // Runs the load cleanup first, so isEditing is already false at the check further
                // down.
                finally_()

                if (!presenter.isSupportManageCard) {
                    // Only users whose singleKeypadEnable is not true are added, and entries are
                    // appended to the existing cardList.
                    presenter.cloudUserManageList?.list?.forEach {
                        if (it.cloudUserManage?.singleKeypadEnable != true) {
                            // userName must be non-null for these users, or the non-null assertion
                            // throws NullPointerException.
                            var showName = it.cloudUserManage?.userName!!
                            val phoneNum = it.cloudUserManage?.phoneNum
                            val email = it.cloudUserManage?.emailAddress
                            val nickName = it.cloudUserManage?.userNickName

                            // Prefer nickname, then phone number, then e-mail over the user name
                            if (!nickName.isNullOrEmpty()) {
                                showName = nickName
                            } else if (!phoneNum.isNullOrEmpty()) {
                                showName = phoneNum
                            } else if (!email.isNullOrEmpty()) {
                                showName = email
                            }

                            // The display name and the stored value differ. For example, an empty
                            // nickname with phone "123" shows "123" but keeps userName as the
                            // value.
                            presenter.cardList.add(NamedValue(showName, it.cloudUserManage?.userName))
                        }
                    }
                }

                // cardInfo must have been loaded by this point, or the non-null assertion throws.
                if (!presenter.isEditing && !presenter.isLoading) {
                    (presenter.mView as CardSettingActivity).updateCardInfo(presenter.cardInfo!!,
                            presenter.cardCapInfo,
                            presenter.cloudUserManageList)
                }
            }
        }
    }

    companion object {
        const val MODE_LOAD_INFO = 1
        const val MODE_SAVE_CARD_NAME = 0
    }
}
