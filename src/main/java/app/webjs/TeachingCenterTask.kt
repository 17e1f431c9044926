/*
 * A Runnable that carries a string payload and an action code for a TeachingCenterBridge owner.
 * When run, it does one of three jobs. Action 1 reports a tutorial item click to analytics. Action
 * 0 opens the payload URL in CommonWebViewActivity. Any other action reads a config result from
 * the payload and passes it to the owner's listener. The two-argument constructor fixes action to
 * 1.
 */
package app.webjs

import app.log.Logger2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.HomeClickAnalysis
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity

import java.util.Collections

import org.json.JSONObject

class TeachingCenterTask : Runnable {

    val owner: TeachingCenterBridge
    val action: Int
    val payload: String


    constructor(payload: String, owner: TeachingCenterBridge, action: Int) {
        this.action = action
        this.payload = payload
        this.owner = owner;
    }

    /**
     * 教学中心详情点击上报
     */
    constructor(owner: TeachingCenterBridge, payload: String) {
        this.action = 1
        this.payload = payload
        this.owner = owner;
    }

    override fun run() {
        when (action) {
            1 -> {
                // A tutorialMode of 1 logs an extra home_click of type Content and selects the
                // home-card or home variants of the events below; any other mode selects the
                // teaching-center-page variants.
                val mode = owner.tutorialMode
                if (mode == 1) {
                    val teachCenterType = HomeClickAnalysis.TeachCenterType.Content
                    FlurryReporter.logEventChecked(
                        "home_click",
                        Collections.singletonMap("type", teachCenterType.value)
                    )
                }
                // JSONObject throws on a payload it cannot parse. run has no catch, so the
                // exception propagates on whatever thread runs this task.
                val json = JSONObject(payload)
                val type = json.optString("type");
                val title = json.optString("title");
                //是否视频
                val isVideo = "1" == json.optString("isvideo");

                // isvideo must be exactly "1". For {"isvideo":"1","title":"Intro"}, the video key
                // is logged with the value Intro. For a document, the value is type-title, for
                // example "pdf-Intro".
                if(isVideo){
                    val key = FlurryAnalysisEnum.TEACHING_CENTER_VIDEO_ONCLICK_FUNCTION;
                    FlurryReporter.logEventChecked(
                        key.key,
                        Collections.singletonMap(key.key, title)
                    );
                    FlurryReporter.logEventKey(when (mode) {
                        1 -> FlurryAnalysisEnum.TEACHING_CENTER_HOME_CARD_VIDEO_ONCLICK_FUNCTION
                        else -> FlurryAnalysisEnum.TEACHING_CENTER_PAGE_VIDEO_ONCLICK_FUNCTION
                    });
                } else {
                    FlurryReporter.logEventChecked(
                        FlurryAnalysisEnum.TEACHING_CENTER_DOCUMENT_ONCLICK_FUNCTION.key,
                        Collections.singletonMap(
                            FlurryAnalysisEnum.TEACHING_CENTER_DOCUMENT_ONCLICK_FUNCTION.key,
                            type + "-" + title
                        )
                    );
                    FlurryReporter.logEnumEvent(
                        FlurryAnalysisEnum.TEACHING_CENTER_DOCUMENT_ONCLICK_POSITION_FUNCTION,
                        Collections.singletonMap(
                            FlurryAnalysisEnum.INFO, when (mode) {
                                1 -> FlurryAnalysisEnum.HOME
                                else -> FlurryAnalysisEnum.TEACHING_CENTER_PAGE
                            }
                        )
                    );
                }
            }
            0 -> {
                Logger2.info(TAG, " goDeviceCompatibilityList url = $payload")
                // In this case the payload is the page URL itself, not JSON.
                CommonWebViewActivity.startWithType(
                    owner.activity,
                    R.string.kOSCVGDeviceCompatibilityList,
                    payload,
                    2
                );
            }
            else -> {
                val jsonObject = JSONObject(payload);
                // getBoolean throws if getConfigSuccess or haveVideo is missing or not a boolean.
                // The listener is therefore called only when both keys are present, and haveVideo
                // is read only to enforce that check.
                val getConfigSuccess = jsonObject.getBoolean("getConfigSuccess");
                jsonObject.getBoolean("haveVideo");
                owner.listener.onConfigResult(getConfigSuccess);
            }
        }
    }

    companion object {
        private const val TAG = "teaching_center"

    }
}
