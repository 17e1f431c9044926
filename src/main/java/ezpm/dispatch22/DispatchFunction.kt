package ezpm.dispatch22

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev.Axiom2LinkedDeviceFragment
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import ezpm.util6.CommonUtils2
import io.reactivex.disposables.Disposable
import ezpm.dialog3.ThirdPartyLauncher
import ezpm.app.navigation.HcLoginLauncher
import app.log.Logger2
import app.wrappers.EmailSuggestionPopup
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.widget.InfoItemView
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.LoginV2FullScreenFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPeripheralPinCodeActivity
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.business.os.convergence.model.bean.hcb.QueryAddDeviceParam
import hik.business.os.convergence.model.bean.param.RequestOblatixInfoParam
import hik.business.os.convergence.model.bean.param.TwoWayBindLaunchParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import unnamed.CommonUtils2 as StringOutline

/**
 * Shared function object; [thisCode] selects which body runs with [thisData]
 * as the captured value.
 */
class DispatchFunction(
    val thisData: Any?,

    val thisCode: Int

) : Function1<Any?, Any?> {
    /**
     * Each branch casts thisData and p1 to the types its code expects, so a wrong pairing fails
     * with ClassCastException at call time. Some branches return the callee's result and others
     * return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (thisCode) {
            // code 0: Room's own AutoClosing database lambda, merged here by R8; nothing in the program builds it

            // code 1: the success consumer of QRCodeParser.parse's subscribe, whose body stands inline there; nothing builds it
            // code 2: forwarded to the other version's DeviceSortPresenter (sort screen); nothing builds it
            // code 3: the subscribe lambda of TimeMeter.notifyTimeUpdate, whose body stands inline there; nothing builds it

            4 -> kotlin.run {
                val f0 = thisData as Axiom2LinkedDeviceFragment
                val a0= p1 as Boolean
                f0.hasPermission = a0
                f0.updateAddButtonVisibility()
                // This return leaves invoke directly rather than just the run block. The result is
                // Unit either way.
                return Unit
            }

            // code 5: the permission callback of OSVPCaptureButton.onButtonOperationClick, whose body stands inline there; nothing builds it
            // code 6: Ktor TLS's own CBC cipher lambda (writes the send cipher's IV into the packet), merged here by R8; nothing in the program builds it

            // code 7: returns its captured ezpm.value.ValueHolder unchanged, written against another version of its host (ValueHolder in no file); nothing builds it

            // authType picks the login route. Any value other than 0, 1, 2, 3 or -1 does nothing
            // and still returns Unit. Branch order does not matter because each case is a distinct
            // constant.
            8 -> return kotlin.run {
                val f0 = thisData as LoginV2Activity
                val a0 = p1 as RequestThirdOpenBean.LoginTypesBean

                when (a0.authType) {
                    0 -> {
                        val f9: Fragment = LoginV2InputEmailFragment()
                        val a3 = Bundle()
                        a3.putString("email_address", "")
                        f9.setArguments(a3)
                        CommonUtils2.replaceFragmentWithAnimation(
                            R.id.content_fragment_container,
                            f9,
                            LoginV2InputEmailFragment::class.java.simpleName,
                            f0
                        )
                    }

                    1 -> {
                        val a1: String = a0.authUrl
                        // The fragment is stored on the activity before it is shown, so the
                        // activity keeps a reference to the instance it displays.
                        f0.fullScreenFragment = LoginV2FullScreenFragment()
                        // The system name comes from the first loginList entry with authType 1,
                        // not from a0. If there is no such entry, SYSTEM_NAME is stored as null.
                        val f3 = f0.loginList.firstOrNull { it.authType == 1 }
                        val systemName: String? = f3?.systemName
                        val a2 = Bundle()
                        a2.putString("AUTH_URL", a1)
                        a2.putString("SYSTEM_NAME", systemName)
                        f0.fullScreenFragment.setArguments(a2)
                        val f4: Int = R.id.content_fragment_container
                        val f5 = LoginV2FullScreenFragment::class.java.simpleName
                        CommonUtils2.replaceFragmentWithAnimation(f4, f0.fullScreenFragment, f5, f0)
                        val f6: Int = f0.countryCode
                        val f7: Int = PHONE_CODE_INDEX.PHONE_CODE_kMexico.index
                        // The click event is logged only for that one country-code index, and only
                        // after the fragment has been replaced.
                        if (f6 == f7) {
                            val f8: FlurryAnalysisEnum = FlurryAnalysisEnum.LOGIN_TYPE_SYSCOM_CLICK
                            FlurryReporter.logEventKey(f8)
                        }
                    }
                    3 -> {
                        OneHikIdActivity.startLoginWithAccount(f0, "", "");
                        f0.overridePendingTransition(
                            R.anim.login_v2_fragment_up_in,
                            R.anim.login_v2_fragment_down_out
                        );
                    }
                    2 -> {
                        val bindType: Int = a0.bindType
                        val f13 = LoginServer.getInstance()
                        val countryCode: Int = f0.countryCode
                        // With no matching login type, accessKey stays null and is still set on
                        // the launch parameter.
                        val f15 = f13.findLoginType(countryCode, bindType)

                        val accessKey: String? = f15?.accessKey

                        val f17 = TwoWayBindLaunchParam()


                        f17.setMethod("auth")
                        f17.setAccessKey(accessKey)
                        f17.setNeedCallbackURL(true)
                        f17.setBindType(bindType)
                        ThirdPartyLauncher.getInstance().launchThirdPartyApp(f17, f0.countryCode)
                        FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_TYPE_EPARTNER_CLICK)
                    }
                    -1 -> {
                        FlurryReporter.logEventSafely(LoginAnalysis.EventId.LOGIN_EVENT_1.eventId)


                        HcLoginLauncher.launchHcLogin(f0, 202)
                        f0.overridePendingTransition(
                            R.anim.login_v2_fragment_up_in,
                            R.anim.login_v2_fragment_down_out
                        )
                    }
                    else -> {}
                }
                Unit
            }

            // codes 9, 10: Compose foundation's own gesture lambdas, merged here by R8; nothing in the program builds them
            // code 11: the selection callback of HPPAddComp.OSVPAddTitleButtonProxy.onButtonOperationClick, whose body stands inline there; nothing builds it

            12 -> kotlin.run {
                val f0 = thisData as QueryAddDeviceParam
                val a0 = p1 as BaseObjectBean<*>
                // The unwrapped result gets the request's task id copied onto it. That same object
                // is returned.
                val f1 = BaseObjectBeanUtil.unwrap(a0) as HCBAddDeviceResult
                val taskId = f1
                taskId.taskId = f0.taskId
                taskId
            }

            13 -> kotlin.run {
                val f0 = thisData as RequestOblatixInfoParam
                val a0 = p1 as BaseObjectBean<*>
                // Only a successful response is cached. A failed one is dropped, and Unit is
                // returned either way.
                if (BaseObjectBeanUtil.isSuccess(a0)) {
                    val f1 = a0.data as OblatixInfoBean
                    val upAdd = f0.isDelegate
                    Logger2.debug("devuser", "缓存token1111")
                    RepositoryManager.getInstance().setOblatixInfo(upAdd, f1, f0.user)
                }
                Unit
            }

            // code 14: the key-set predicate of DataManagerImpl.removeDevicesInOtherSites, whose body stands inline there; nothing builds it
            // code 15: the success lambda of EventStatisticsUpdateManager.getBlockEventJson, whose body stands inline there; nothing builds it
            // code 16: the error lambda of OSVPPrivatePresenter.addPreset, whose body stands inline there; nothing builds it
            // code 17: the current-region predicate of PrivateAreaDrawView (getSelectRegion / deleteRegion), whose body stands inline there; nothing builds it

            18 -> kotlin.run {
                val f0 = thisData as EmailSuggestionPopup
                val a0 = p1 as String
                val f1 = f0.inputEditText
                // Without an input field nothing changes, and Unit is still returned.
                if (f1 != null) {
                    val p5: String = f1.text.toString()
                    if (p5.length > 0) {
                        var atIndex: String =
                            StringOutline.concat(p5, a0)
                        // Swap the part from '@' onwards for the chosen suggestion
                        if (p5.contains("@")) {
                            val userName: String =
                                p5.substring(p5.indexOf('@'))
                            // The replaced substring starts at the first '@' and runs to the end
                            // of the text, so it can occur only once. Only the tail changes.
                            atIndex = p5.replace(userName, a0)
                        }
                        f1.setText(atIndex)
                    } else {
                        f1.setText(a0)
                    }
                    // setText leaves the cursor at the start, so it is moved to the end of the new
                    // text.
                    f1.setSelection(f1.length())
                }
                Unit
            }

            // code 19: the stream-info success lambda of HPPMainStatusComp (channelControl.getStreamInfo), whose body stands inline there; nothing builds it

            20 -> kotlin.run {
                val f0 = thisData as InfoItemView
                val a0 = p1 as Long
                val f1: String = CommonUtils2.formatDuration(a0)
                f0.subtitle = f1
                Unit
            }

            // code 21: the doOnSubscribe lambda of WizardLinkageSubSysPresenter.getDevBasicInfoCap (addDisposable), whose body stands inline there; nothing builds it.

            22 -> kotlin.run {
                val f0 = thisData as NewArcPushFragment
                val a0 = p1 as Disposable
                f0.addDisposable(a0)
                Unit
            }

            // code 23: the switchPrivateApply result lambda of OSVPPrivateApplyEditableButton.onButtonOperationClick, whose body stands inline there; nothing builds it
            // code 24: the onAddViewListener of PlayWindowGroup.setLayoutManager, whose body stands inline there; nothing builds it

            25 -> kotlin.run {
                val f0 = thisData as SADPDeviceModel
                val a0 = p1 as DiscoveryOnlyLoginResult
                val f1 = SadpServer.getInstance().host
                // The login result a0 is not used. The host is read from the SadpServer instance
                // at each call, and the result of ensureLogin is returned.
                DiscoveryOnlyDeviceManager.ensureLogin(f0, f1, false)
            }

            // codes 26, 27: the Kotlin standard library's own AbstractCollection / AbstractMap toString lambdas, merged here by R8; nothing in the program builds them
            28 -> kotlin.run {
                val f0 = thisData as InstallerEntity
                val a0 = p1 as List<Nothing>
                // The list is stored on the entity, and the same entity is returned for chaining.
                f0.companyAbilityList = a0
                f0
            }

            else -> {
                // Every code without a branch lands here. p1 may be null, but a non-Long value
                // throws on the cast. Its value is never passed on.
                val f0 = thisData as ApplyPeripheralPinCodeActivity
                val a0 = p1 as Long?
                ApplyPeripheralPinCodeActivity.requestPinCode(f0)
            }
        }
    }
}
