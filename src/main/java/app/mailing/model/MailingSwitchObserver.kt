/*
 * Handles a successful save of one mailing entry. It puts a copy of the saved entry into the
 * presenter's list and, when the first entry changes, keeps the backup switches of the other
 * entries in step. It then shows a toast and refreshes the visible page, and finally_ closes the
 * waiting dialog.
 */
package app.mailing.model

import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushPresenter

class MailingSwitchObserver(val presenter: EmailPushPresenter, val mailingBean: MailingBean, callback: PresenterView) :
    BaseISAPISubscriber<ResponseStatus>(callback) {

    override fun finally_() {
        (presenter.contractView as BaseActivity).dismissWaitingDialog()
    }

    override fun onNext(t: ResponseStatus) {
        val view = presenter.contractView
        var index = 0
        var backup: MailingBean? = null
        // If several entries share the id, the last match wins. With no match, backup stays null
        // and the entry is added at the end of the list.
        presenter.mailing?.mailingDTOList?.forEachIndexed { i, b ->
            if (b.id.value == mailingBean.id.value) {
                index = i
                backup = b
            }
        }
        if (backup != null) {
            presenter.mailing?.mailingDTOList?.removeAt(index)
        } else {
            index = presenter.mailing?.mailingDTOList?.size ?: 0
        }
        // The clone goes back at the old position, or at the end when the id was new, so the list
        // holds a copy rather than the caller's bean.
        presenter.mailing?.mailingDTOList?.add(index, mailingBean.clone())

        // Index 0 is reached when the first entry was replaced or when the list was empty before
        // the add.
        if (index == 0) {
            val cap = presenter.mailingCapabilities?.mailingDTOList?.firstOrNull()?.receiverList?.receiverList?.firstOrNull()
            // Proceeds only when the capability reports a backup flag and the entry is new or its
            // enabled state flipped. Example: with three entries, if entry 0 goes from enabled to
            // disabled, the first receivers of entries 1 and 2 get backupEnabled false and the
            // pages keyed 1 and 2 redraw their switch.
            if (cap?.backupEnabled != null && (backup == null || mailingBean.enabled != backup!!.enabled)) {
                var size = 0
                presenter.mailing?.mailingDTOList?.let { long ->
                    size = long.size
                }

                if (size > 1) {
                    if (!mailingBean.enabled) {
                        presenter.mailing?.mailingDTOList?.forEachIndexed { i, b ->
                            if (i != 0 && b.receiverList.receiverList.isNullOrEmpty().not()) {
                                b.receiverList.receiverList?.first()?.backupEnabled = false
                            }
                        }
                    }
                    (view as EmailPushActivity).fragmentArray.takeIf { long -> long.size() > 0 }?.apply {
                        for (i in 0 until size()) {
                            val key = keyAt(i)
                            val fragment = valueAt(i) as EmailPushFragment
                            // Key 0 is skipped, so the first entry's page keeps its switch, and
                            // each other page reads the flag back from the bean at its own
                            // mPosition.
                            if (key != 0) {
                                fragment.updateBackupSwitch(fragment.activity?.let {
                                    (it as EmailPushActivity).getMailingBean(fragment.mPosition)
                                }?.receiverList?.receiverList?.firstOrNull()?.backupEnabled)
                            }
                        }
                    }
                }
            }
        }

        (view as BaseActivity).showToast(R.string.save_success)
        // Runs only when the list is present, and redraws the fragment for currentPage.
        presenter.mailing?.mailingDTOList?.takeIf { presenter.mailing != null }?.apply {
            (view as EmailPushActivity).apply {
                (fragmentArray.get(currentPage) as EmailPushFragment).refreshView()
            }
        }
    }
}
