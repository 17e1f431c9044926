/*
 * Contract for the card list screen: the view gets the non-null card list together with a cloud
 * user manage list response that may be null.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp

class CardListContract {
    interface CardListView : BaseContract.BaseView {
        fun showCardList(
            cardList: List<CardInfo>,
            listResp: CloudUserManageListResp?
        )
    }

    interface Presenter : BaseContract.Presenter
}
