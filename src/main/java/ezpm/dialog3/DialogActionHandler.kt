/*
 * Handles three kinds of callback, and each reads the same three untyped fields in its own way. As
 * a picker listener it stores a chosen temperature threshold on TemperatureSettingActivity. As a
 * Consumer1 it finds the tutorial-center questionnaire in a result list and shows it. As a
 * PositiveClickListener it either opens a download page (kind 0) or adds a QuasaRiaConfigFragment.
 * The fields are cast only when used, so a handler built for one role and called in another throws
 * ClassCastException. kind steers only onConfirm, while onOptionsSelect branches on value.
 */
package ezpm.dialog3

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.setting.zone.TemperatureSettingActivity

import app.device.CommonUtils2
import app.functional.Consumer1
import app.log.Logger2
import ezpm.dialog10.PositiveClickListener
import ezpm.extdev.MultiCallback2
import ezpm.questionnaire.QuestionnaireLauncher

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.business.os.convergence.model.bean.param.TwoWayBindLaunchParam
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

// Shared callback object; kind selects which of the callbacks an instance serves.
class DialogActionHandler(@JvmField val thisRef: Any?, @JvmField val store: Any?, @JvmField val value: Int, @JvmField val kind: Int) : OnOptionsSelectListener, PositiveClickListener, Consumer1<Any?> {

    /**
     * The launcher argument is not kept: activity goes to thisRef, param to store, platform to
     * value, and kind 0 sends onConfirm to the download branch.
     */
    constructor(launcher: ThirdPartyLauncher, activity: Activity, param: TwoWayBindLaunchParam, platform: Int) : this(activity, param, platform, 0)
    /**
     * The index goes into value, not kind, and onOptionsSelect tests it: index 2 sets the below
     * threshold, and any other index sets the above threshold.
     */
    constructor(item: ArrayList<*>, index: Int, activity: TemperatureSettingActivity) : this(item, activity, index, 2)

    // Kind 3 and the ListenerSet.Event kinds: media3's own player/analytics lambdas, merged here by R8; nothing in the program builds them.
    // Its IOSSwitch switch-state role (AutoSceneAdapter's NVR time-schedule switch): the body stands inline in AutoSceneAdapter.bindNvrTimeScheduleVH; nothing builds it.
    // Kind 5, its Task (execute) role: datatransport's own upload step (Uploader's critical-section lambda), merged here by R8; its only builder, app's SyncRetryTask default (Uploader.upload), went the same way; nothing in the program builds it.
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // options1 indexes the list, and the element must be a Number; for items [20, 25, 30] and
        // options1 = 1, temp is 25.
        val items = thisRef as ArrayList<*>
        val activity = store as TemperatureSettingActivity
        val num = items[options1]
        val temp = (num as Number).toInt()
        val tvBinding: TextView
        if (value == 2) {
            activity.belowThreshold = temp
            tvBinding = activity.binding.belowThresholdText
        } else {
            activity.aboveThreshold = temp
            tvBinding = activity.binding.aboveThresholdText
        }

        // temp and the ℃ unit go to the TextView that matches the threshold just changed.
        CommonUtils2.setTextWithPrefix(temp, "℃", tvBinding)
        // This runs after the field is assigned, so the refresh reads the new threshold.
        activity.updateThresholdText()
    }
    override fun accept(res: Any?) {
        val webview = thisRef as MultiCallback2
        val activity = store as FragmentActivity
        val activity_ref = webview.target as CommonWebViewActivity
        // A finishing web activity gets no questionnaire.
        if (!activity_ref.isFinishing) {
            val questions = res as List<QuestionnaireBean>
            val question_iterator = questions.iterator()
            var question: QuestionnaireBean

            // The scan stops at the first item of type TUTORIAL_CENTER; with no such item, or an
            // empty list, it returns and shows nothing.
            do {
                if (!question_iterator.hasNext()) {
                    return
                }
                question = question_iterator.next()
            } while (question.type != QuestionnaireEnum.TUTORIAL_CENTER.type)
            Logger2.debug("teaching_center", "  CommonWebViewActivity Dialog 111")
            // The same (activity, questionnaire, state) launcher that DispatchFunction1 kind 6 calls.
            QuestionnaireLauncher.show(
                activity, question,
                value
            )
        }
    }

    override fun onConfirm(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                val activity = thisRef as Activity
                val loginServer = LoginServer.getInstance()
                val registerPlatform = store as TwoWayBindLaunchParam
                // The login type is looked up by platform and bind type; its download URL, if any,
                // takes priority.
                val windowBegin = loginServer.findLoginType(value, registerPlatform.bindType)
                // A missing login type or an empty downLoadUrl falls back to the fixed download
                // page.
                var baseUrl =
                    if (windowBegin == null || TextUtils.isEmpty(windowBegin.downLoadUrl)) {
                        "https://download.vendor.example/epartner/download.html"
                    } else {
                        windowBegin.downLoadUrl
                    }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(baseUrl)
                activity.startActivity(intent)
                // The dismiss runs only after startActivity returns; if no app handles the URL,
                // the exception skips it.
                dialogInterface.dismiss()
            }
            else -> {
                // Any kind other than 0 takes this branch.
                val launcherObject = thisRef as RegisterEzPlatformFragment
                val containerView = R.id.device_config_fragment_container
                val device = store as SADPDeviceModel
                // The device and countdown reach the new fragment through static fields on
                // QuasaRiaConfigFragment, set before the instance is added.
                QuasaRiaConfigFragment.deviceModel = device
                QuasaRiaConfigFragment.countdownSeconds = value
                launcherObject.addChildFragment(
                    containerView,
                    QuasaRiaConfigFragment(),
                    "QuasaRiaConfigFragment"
                )
            }
        }
    }
}
