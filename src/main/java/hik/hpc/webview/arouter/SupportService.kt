/*
 * ARouter provider behind the support and service pages' bridge calls: opening pages and dialogs,
 * device and file actions, and location. No member returns a value; results come back through
 * ResponseCallback, plain lambdas or LambdaDispatcher2.
 */
package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import ezpm.callbacks.LambdaDispatcher2
import app.jsbridge.ResponseCallback

import hik.hpc.webview.common.BaseActivity

import java.util.ArrayList

interface SupportService : IProvider {
     fun addHccDevice(workId: String, systemId: String, msgId: String)
     /**
      * The callback receives a single String.
      */
     fun downloadFile(downloadUrl: String, header: String, callback: (String) -> Unit)
     fun showOfflinePaymentContact(phone: String?)
     fun go2HowTo(entrance: String)
     fun queryDeviceState(deviceSerial: String, state: String, callback: ResponseCallback)
     fun releaseHpc()
     fun openAlarmEventList()
     fun openCoBrandingPage()
     fun startScan(actions: ArrayList<Int>, callback: ResponseCallback)
     /**
      * Takes the activity that shows the dialog and the unread count.
      */
     fun showPointGainDialog(mActivity: BaseActivity, unreadNum: Int)
     fun openFeedback(entrance: String)
     fun go2MyAuth()
     fun openAiRobot()
     fun showChooseMapPop(lat: String?, lng: String?)
     /**
      * The location arrives as two untyped values, so the callback must check their types.
      */
     fun requestLocation(callback: (Any?, Any?) -> Unit)
     fun showSupportCommentDialog(callback: LambdaDispatcher2)
     fun updateButtonState(isButton: Int?)
     fun openMyService()
     fun preDeliverToHcc(workId: String, systemId: String, msgId: String)
     fun showSupportPlan()
     // The two members the JS bridge (app/jsbridge/ServiceJsBridge) calls for
     // "hpcMessageCenter_alertAuthState" and "hpcSupportPlan_go2CompanyAuth".
     fun alertAuthState()
     fun go2CompanyAuth()
}
