/*
 * Defines the view and presenter interfaces for a signal test screen. The view shows a nullable
 * signal strength reading and a detection result, either alone or with a connection flag, and
 * exposes its Activity. The presenter adds nothing to the base contract.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp

class SignalTestContract {
    interface SignalTestView : BaseContract.BaseView {
        fun showSignalStrength(signalStrengthResp: SignalStrengthResp?)

        fun showDetection(detection: DetectionResp)

        fun showDetectionWithState(
            detection: DetectionResp?, connect: Boolean
        )

        fun getActivity(): Activity
    }

    interface Presenter : BaseContract.Presenter {

    }
}
