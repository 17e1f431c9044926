/*
 * The presenter keeps the StatsCallback view and inherits all its behaviour from BasePresenter.
 */
package com.hikvision.hikconnect.axiom2.setting.remotelog

import com.hikvision.hikconnect.axiom2.base.BasePresenter

import ezpm.remotelog.StatsCallback

class RemoteLogCollectionPresenter(
    val view: StatsCallback,
) :
    BasePresenter(view), RemoteLogCollectionContract.Presenter
