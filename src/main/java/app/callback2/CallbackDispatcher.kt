/*
 * Routes several callback interfaces through one class whose integer type, fixed at construction,
 * picks the behaviour of each method. Dialog confirms dismiss the dialog whatever the type. The
 * one-argument consumer only checks the argument's runtime type. The two-argument function wraps
 * an account list into an AccountResult, and the mapper unwraps a BaseObjectBean response into the
 * bean class that the type selects. The companion adds static helpers for reading a package's
 * signing info and for testing or casting animated drawables.
 */
package app.callback2

import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.content.pm.SigningInfo
import android.graphics.drawable.AnimatedImageDrawable
import ezpm.dialog10.PositiveClickListener
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.PairFunction
import device.transfer.presenter.AccountResult
import hik.business.os.convergence.model.bean.AccountListBean
import hik.common.b_os_hpcaccountcapability.model.business.CompanyEnableDeviceBean
import hik.common.b_os_hpcaccountcapability.model.business.CompanyPackageBean
import hik.common.b_os_hpcaccountcapability.model.business.GrayScaleBean
import hik.common.b_os_hpcaccountcapability.model.business.SubscribeStatusBean
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import java.util.Optional

class CallbackDispatcher(
    val type: Int
) : PairFunction<Any?, Any?, Any?>,
    PositiveClickListener,
    Mapper<Any?, Any?>,
    Consumer1<Any?> {
    constructor(function: Function1<*, *>, type: Int) : this(type)

    /**
     * Every branch calls dismiss, so confirming always closes the dialog whatever the type.
     */
    override fun onConfirm(di: DialogInterface) {
        when (type) {
            14 -> di.dismiss()
            15 -> di.dismiss()
            else -> di.dismiss()
        }
    }

    /**
     * The argument is only cast and then dropped: type 17 expects a Boolean and any other type a
     * Throwable. A mismatch throws ClassCastException out of accept.
     */
    override fun accept(it: Any?) {
        when (type) {
            17 -> it as Boolean
            else -> it as Throwable
        }
    }

    override fun apply(t1: Any?, t2: Any?): Any {
        return when (type) {
            // type 6: its body stands inline in WizardStepOnePresenter.setInstallationCommand's zip pairing
            else -> {
                // The Boolean is cast but never used. A null or non-Boolean t1 still throws before
                // the AccountResult is built.
                t1 as Boolean
                val bean = t2 as AccountListBean
                AccountResult(bean)
            }
        }
    }

    // create() for types 10/else: ONNX Runtime's own CUDA / TensorRT provider-options suppliers, merged here by R8; nothing in the program builds them.

    // rationale: its body stands inline in YsApConnectWifiActivity's location-permission rationale (shouldRequest.again(true))

    // create(container): Firebase Performance's own registrar factory, merged here by R8; nothing in the program builds it.

    override fun apply(it: Any?): Any? {
        // The cast to BaseObjectBean runs before the type is checked, so a non-bean input fails
        // for every type.
        val bean = it as BaseObjectBean<Any?>
        return when (type) {
            // A null payload from unwrap becomes an empty list here, so type 22 never returns
            // null. Types 23 to 26 and the default use nullable casts and pass a null payload
            // through.
            22 -> Optional.ofNullable(BaseObjectBeanUtil.unwrap(bean)).orElse(
                emptyList<Any>()
            ) as List<*>
            23 -> BaseObjectBeanUtil.unwrap(bean) as CompanyEnableDeviceBean?
            24 -> BaseObjectBeanUtil.unwrap(bean) as CompanyPackageBean?
            25 -> BaseObjectBeanUtil.unwrap(bean) as GrayScaleBean?
            26 -> BaseObjectBeanUtil.unwrap(bean) as SubscribeStatusBean?
            else -> BaseObjectBeanUtil.unwrap(bean) as UserUpgradeStrategyBean?
        }
    }

    companion object {
        @JvmStatic
        fun signingInfoOf(packageInfo: PackageInfo): SigningInfo? = packageInfo.signingInfo

        /**
         * A nullable cast, so null passes through but any other non-drawable value throws
         * ClassCastException.
         */
        @JvmStatic
        fun asAnimatedDrawable(any: Any?): AnimatedImageDrawable? = any as AnimatedImageDrawable?

        @JvmStatic
        fun isAnimatedDrawable(any: Any?): Boolean = any is AnimatedImageDrawable
    }
}
