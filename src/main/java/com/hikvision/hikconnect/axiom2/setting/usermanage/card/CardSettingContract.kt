/*
 * Contract for the card setting screen: the view shows card numbers, one card with its capability
 * and an optional cloud user list response, deleted card numbers, and card errors.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.CardCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp

class CardSettingContract {
    interface CardSettingView : BaseContract.BaseView {
        fun showCardNumbers(list: List<String>)
        fun showCardSetting(
            card: CardInfo,
            cap: CardCapInfo,
            listResp: CloudUserManageListResp?
        )
        /**
         * The message may be null, so the view must cope with an error that has no text.
         */
        fun showCardError(message: String?)
        fun showDeletedCards(list: List<String>)

    }

    interface Presenter : BaseContract.Presenter
}
