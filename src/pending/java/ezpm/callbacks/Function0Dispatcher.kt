package ezpm.callbacks


import ezpm.accountui.StringMapTypeToken

import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.me.account.UnsupportedFeatureAlertDialog

import java.io.BufferedReader
import java.io.InputStreamReader

import ezpm.util6.GsonUtils

import kotlin.text.Charsets

/**
 * Picks a no-argument factory by kind. Every kind not listed takes the kind-12 branch.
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
        // Kind 12, also the default branch.
        else -> {
            // Reading the field initializes the dialog class before the result is returned
            UnsupportedFeatureAlertDialog.DEFAULT_FLAG
            // The result is always false, whatever the field holds.
            false
        }
        // kinds 13-18: the six rememberSaveable { mutableStateOf(..) } initializers of SubDeviceListPage, whose bodies stand there inline; nothing builds them.
        // kinds 19-21: ARInfoDisplayActivity's no-op returnUnitForEventNoOp / returnUnitForClose / returnUnitForNoOp, whose bodies stand there; nothing builds them.
        // kinds 22-28 and the old default: the lazy initializers of SceneSmartUIMalGroupModel.kmpDependencies, UserListActivity.kmpDependencies / alarmModuleService / appType, WizardVolumeTestFragmentDialog.kmpDependencies, WizardVolumeTestPresenter.kmpDependencies, OTAPRequestProtocol.loginRequestDelegate and AbsEzDevicePlayer.mPlayScope, whose bodies stand there inline; nothing builds them.
    }
}
