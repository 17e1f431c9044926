package ezpm.callbacks


import ezpm.accountui.StringMapTypeToken

import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.me.account.UnsupportedFeatureAlertDialog
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalGroupModel
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestPresenter
import hik.common.os.otapclient.request.OTAPRequestProtocol
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlayer

import java.io.BufferedReader
import java.io.InputStreamReader

import ezpm.util6.GsonUtils

import kotlin.text.Charsets

/**
 * Picks a no-argument factory by kind. Every kind not listed creates the play scope, so an unknown
 * kind raises no error.
 */
class Function0Dispatcher(
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // kinds 0-10: Compose material3 (top app bar, typography, navigation rail) and core backported-fixes KnownIssue(s) own lambdas, merged here by R8; nothing in the program builds them.
        11 -> {
            // open throws IOException when the asset is missing, before any stream exists to
            // close.
            val inputStream = App.instance.getAssets().open("customer_service.json")
            val jsonReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            // use closes inputStream, which the reader wraps, after parsing and also when parsing
            // throws.
            inputStream.use {
                GsonUtils.GSON.fromJson<Map<String, String>>(
                    jsonReader,
                    StringMapTypeToken().type
                )
            }
        }
        12 -> {
            // Reading the field initializes the dialog class before the result is returned
            UnsupportedFeatureAlertDialog.DEFAULT_FLAG
            // The result is always false, whatever the field holds.
            false
        }
        13 -> {
            SubDeviceListPageKt.createPageState()
        }
        14 -> {
            SubDeviceListPageKt.createListState()
        }
        15 -> {
            SubDeviceListPageKt.createUpgradeState()
        }
        16 -> {
            SubDeviceListPageKt.rememberSelectionState()
        }
        17 -> {
            SubDeviceListPageKt.createFilterState()
        }
        18 -> {
            SubDeviceListPageKt.createDialogState()
        }
        19 -> {
            ARInfoDisplayActivity.returnUnitForEventNoOp()
        }
        20 -> {
            ARInfoDisplayActivity.returnUnitForClose()
        }
        21 -> {
            ARInfoDisplayActivity.returnUnitForNoOp()
        }
        22 -> {
            SceneSmartUIMalGroupModel.provideKmpDependencies()
        }
        23 -> {
            UserListActivity.resolveKmpDependencies()
        }
        24 -> {
            UserListActivity.resolveAlarmModuleService()
        }
        25 -> {
            UserListActivity.resolveAppType()
        }
        26 -> {
            WizardVolumeTestFragmentDialog.createKmpDependencies()
        }
        27 -> {
            WizardVolumeTestPresenter.provideDependencies()
        }
        28 -> {
            OTAPRequestProtocol.createLoginRequestDelegate()
        }
        else -> {
            AbsEzDevicePlayer.createPlayScope()
        }
    }
}
