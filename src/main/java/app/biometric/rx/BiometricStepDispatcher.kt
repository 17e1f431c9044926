package app.biometric.rx

import ezpm.biometric.CallbackAdapter
import ezpm.biometric.PayloadPreparer
import ezpm.biometric.PreparedPayload
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.log.Logger2
import io.reactivex.Observable
import kotlinx.serialization.builtins.serializer
import app.text.SettingItem
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricChallengeResponse
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialParam
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialValidateResponse
import hik.business.os.convergence.feature.account.biometric.BiometricTokenResponse
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil

/** Single-argument step function whose behaviour is selected by [type]. */
class BiometricStepDispatcher(val type: Int) : (Any?) -> Any? {

    /**
     * Each type casts arg to its own class, so passing the wrong argument type throws
     * ClassCastException. Any type not listed throws IllegalStateException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            // Types 0, 1: their bodies stand inline in OSVPPlaybackState's recordSearchStatus logging.
            2 -> {
                val item = arg as SettingItem
                val itemType = item.itemType
                // A null itemType yields false instead of failing.
                itemType != null && itemType == 26
            }
            // Kind 3: kotlinx.coroutines' own linked-list head node, merged here by R8; nothing in the program builds it.
            // Kind 4: androidx.activity's own LocalActivity default (Compose), merged here by R8; nothing in the program builds it.
            // Kind 5: BiometricPreference's enabled-and-credential check written against another version of it (isEnabled / findCredential); nothing builds it.
            6 -> {
                val response = BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>) as BiometricChallengeResponse
                // A missing challenge is treated the same as a blank one. Throwing fails the
                // caller's chain instead of letting it continue with no challenge.
                val challenge = response.challenge ?: ""
                if (challenge.isBlank()) {
                    Logger2.e("BiometricBindLogin", "request bind challenge failed: challenge is empty")
                    throw IllegalStateException("Biometric challenge is empty")
                }
                Logger2.i("BiometricBindLogin", "request bind challenge success")
                challenge
            }
            7 -> {
                val response = BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>) as BiometricCredentialValidateResponse
                response.biometricCredentialValid
            }
            8 -> CloudRetrofitClient.getInstance().api.biometricDisable(arg as BiometricCredentialParam)
            9 -> {
                // unwrap is called only for its effect. Its result is discarded and Unit is
                // returned, as in types 11, 24 and 25.
                BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>)
                Unit
            }
            10 -> CloudRetrofitClient.getInstance().api.biometricBind(arg as BiometricCredentialParam)
            11 -> {
                BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>)
                Unit
            }
            12 -> CloudRetrofitClient.getInstance().api.biometricValidateToken(arg as BiometricCredentialParam)
            13 -> {
                val response = BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>) as BiometricTokenResponse
                // A null token becomes an empty string, so a blank check such as type 14 rejects
                // it.
                response.token ?: ""
            }
            14 -> {
                val token = arg as String
                if (token.isBlank()) {
                    throw IllegalStateException("Biometric login token is empty")
                }
                token
            }
            15 -> {
                // This is the same check as type 6, but it logs under the login-challenge message.
                val response = BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>) as BiometricChallengeResponse
                val challenge = response.challenge ?: ""
                if (challenge.isBlank()) {
                    Logger2.e("BiometricBindLogin", "request login challenge failed: challenge is empty")
                    throw IllegalStateException("Biometric challenge is empty")
                }
                Logger2.i("BiometricBindLogin", "request login challenge success")
                challenge
            }
            // The first argument of PreparedPayload is always null here.
            16 -> PreparedPayload(null, arg as BiometricAuthPayload)
            17 -> {
                val payload = arg as BiometricAuthPayload
                val single = Observable.fromCallable(PayloadPreparer(payload, 1))
                // The preparation step is wrapped, and its result is mapped through a
                // CallbackAdapter around a type-16 dispatcher.
                single.map(CallbackAdapter(BiometricStepDispatcher(16), 1))
            }
            18 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                val descriptor = String.serializer().descriptor
                // The order of element calls sets the element order of the descriptor, so
                // reordering them changes the layout.
                builder.element("prefix", descriptor)
                builder.element("namespaceURI", descriptor)
                Unit
            }
            19 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                String.serializer()
                val descriptor = String.serializer().descriptor
                // The element order here is namespace, localPart, prefix, and it must stay that
                // way for the same reason.
                builder.element("namespace", descriptor, isOptional = true)
                builder.element("localPart", descriptor)
                builder.element("prefix", descriptor, isOptional = true)
                Unit
            }
            // Kinds 20, 21 (the "ns" prefix builder and the attribute's "name = value" text): xmlutil's own code, merged here by R8; nothing in the program builds them.
            22 -> {
                val model = SiteDeviceModel()
                model.setDeviceSerial("")
                model
            }
            // Kind 23: Compose runtime's own RetainedValuesStoreRegistry lambda, merged here by R8; nothing in the program builds it.
            24 -> {
                BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>)
                Unit
            }
            25 -> {
                BaseObjectBeanUtil.unwrap(arg as BaseObjectBean<*>)
                Unit
            }
            // Type 26 (DeviceServer2.handleError(Throwable)): written against another version of DeviceServer2, which holds no such step; nothing builds it.
            // Type 27 (event-triggers capability -> white light or beep supported): its body stands inline in DeviceServer2.isSupportWhiteLightOrBeep's map; nothing builds it.
            // Type 28 and the former default (ISAPI list -> its matches, cloud bean -> its data): bodies stand inline in DeviceServer2 (`.map { it.matchResults ?: emptyList() }` of getSubDeviceUpgradeStatusList, `.map { BaseObjectBeanUtil.unwrap(it) }`); nothing builds them.
            else -> throw IllegalStateException("no step for type " + type)
        }
    }
}
