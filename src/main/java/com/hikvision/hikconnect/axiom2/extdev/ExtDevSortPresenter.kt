/*
 * Presenter for the device sort screen that keeps only the view and the current device key; the
 * context argument is not kept.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import app.util4.DeviceConfigCache
import ezpm.extdev.RepeaterView

/**
 * 编辑器件顺序、单防信号
 */
class ExtDevSortPresenter(
    internal val view: RepeaterView,
    context: Context
) : BasePresenter(view), ExtDevSortContract.IExtDevSortPresenter {
    /**
     * Read once at construction.
     */
    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

}
