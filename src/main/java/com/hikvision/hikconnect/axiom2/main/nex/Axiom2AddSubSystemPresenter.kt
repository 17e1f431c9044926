/*
 * Binds the add-subsystem fragment and its device id to a presenter; with an empty body, every
 * contract method comes from BasePresenter.
 */
package com.hikvision.hikconnect.axiom2.main.nex

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter

class Axiom2AddSubSystemPresenter(
    internal val view: Axiom2AddSubSystemFragment,
    internal val deviceId: String,
    context: Context
) : BasePresenter(view), Axiom2AddSubsystemContract.Presenter
