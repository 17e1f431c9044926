/*
 * Relays SADP device-list changes and a network warning to Flutter through SadpChannelHandler,
 * each under a fixed method name; the warning carries an empty payload.
 */
package hik.business.os.ep2.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import app.flutter.bridge.SadpChannelHandler

import hik.pm.business.sadp.api.INative2FlutterSadp

@Route(path = "/ep2flutter/native2FlutterSadpImpl")
class Native2FlutterSadpImpl : INative2FlutterSadp {
    override fun init(context: Context?) {
    }

    override fun sendMessageToFlutter(deviceList: String?) {
        SadpChannelHandler.dispatch(deviceList, "SADPDidChanged")
    }

    override fun closeFlutterPage() {
        SadpChannelHandler.dispatch("", "SADPNetworkDidWarning")
    }

}
