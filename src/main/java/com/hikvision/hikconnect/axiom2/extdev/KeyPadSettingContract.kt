/*
 * Declares the keypad settings view and presenter. The view gets the keypad's configuration, its
 * capabilities and its module lock state in a single call, and any of these may be null.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp

class KeyPadSettingContract {
    interface KeyPadSettingView : BaseContract.BaseView {
        fun showKeypadSettings(
            keyPadConfigInfo: KeypadInfo?,
            keypadCap: KeypadCapResp.KeypadCap?,
            deviceUseAble: ModuleLockResp.ModuleLock?
        )
    }


    interface Presenter : BaseContract.Presenter {

    }
}
