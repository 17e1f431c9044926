/*
 * Presenter for the scan screen, holding the activity as the QrScanListener view that it passes to
 * BasePresenter.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.activity

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import app.qrcode.QrScanListener

class BaseQrCodePresenter(val view: QrScanListener) : BasePresenter(view), BaseQrCodeContract.Presenter
