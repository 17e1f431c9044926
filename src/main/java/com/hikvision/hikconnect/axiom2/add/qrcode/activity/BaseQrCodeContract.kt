/*
 * Pairs a QR scanning view, which gets a decoded ZXing result or shows a scan error, with a base
 * presenter.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import com.google.zxing.Result
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface BaseQrCodeContract {

    interface BaseQrCodeView : BaseContract.BaseView {
        fun onQrCodeScanned(result: Result)

        fun showScanError()
    }

    interface Presenter : BaseContract.Presenter
}
