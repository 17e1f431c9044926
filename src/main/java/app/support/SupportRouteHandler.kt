/*
 * Function object whose selector picks one of three actions: opening support from the current
 * activity, flagging the launch-log upload for the logged-in installer, or starting PIN code
 * application for a FragmentActivity. The support path logs a visit to the cloud and routes to the
 * AI customer-service page when the chatbot is enabled and the login is a OneHikId or ePartner
 * login. Otherwise it falls back to the EP support page.
 */
package app.support

import androidx.fragment.app.FragmentActivity
import ezpm.util6.SiteDetailNavigator
import ezpm.chatbot.AiChatbotConfig
import app.torvarex.AppHelper
import ezpm.util6.SystemUtils
import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.hub.ActionHelper
import ezpm.rxutil.applySchedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.param.LogSaveParam
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.common.os.universalrouter.UniversalRouter
import kotlin.Unit

/**
 * Callbacks selected by [selector]: support page routing, launch log upload flag and PIN code application.
 */
class SupportRouteHandler(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        when(selector){
            0 -> {
                val intent = argument as String?
                val all = AiChatbotConfig
                Logger2.debug("悬浮球", "当前点击的路由 " + intent);
                val host = AppHelper.getInstance().currentActivity
                // With no current activity, nothing is opened or logged.
                if (host != null) {
                    val support2 = all.supportAIChatbot && LoginServer.getInstance().isOneHikIdOrEpartnerLogin
                    if (support2) {
                        // installerEntity must be set for such a login, or !! throws before any
                        // request is sent.
                        val token = LoginServer.getInstance().installerEntity!!
                        val
                                logSaveParam = LogSaveParam(
                            SystemUtils.getAppVersionName(),
                            token.installerId,
                            0,
                            token.oneHikId,
                            "200081025",
                            1,
                            "20008",
                            1025,
                            "4",
                            token.email
                        )

                        val logSaveBeanSingle = CloudRetrofitClient.getInstance()
                            .getApi()
                            .logSave(logSaveParam)

                        // The log-save request is subscribed without handlers, so its result and
                        // errors are not handled here.
                        logSaveBeanSingle.applySchedulers().subscribe()

                        // A null route argument pushes the page without the intent query
                        // parameter. A route x becomes ep_ai_customer_service_page?intent=x,
                        // inserted without encoding.
                        if (intent != null) {
                            UniversalRouter.push(host, "ep_ai_customer_service_page?intent=$intent")
                        } else {
                            UniversalRouter.push(host, "ep_ai_customer_service_page")
                        }
                    } else {
                        SiteDetailNavigator.openEpSupport(host)
                    }
                }
                return null
            }

            1 -> {
                val installerId = argument as String?
                AccountPrefs.getInstance().setFlag(LoginServer.getInstance().installerEntity!!.installerId+ "_uploadCurrentAppLaunchLogsV21150", true)
                return null
            }

            else -> {
                val it = argument as FragmentActivity
                ActionHelper.startApplyPinCode(it, null)
                // Only this branch returns Unit; the other two return null.
                return Unit
            }
        }
    }
}
