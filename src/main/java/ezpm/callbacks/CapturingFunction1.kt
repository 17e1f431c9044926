package ezpm.callbacks

import android.view.View

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import hik.business.os.convergence.model.bean.HcDeviceListBean

import java.util.ArrayList

import app.core.KeyboardListener
import device.transfer.presenter.DeviceTransferPresenter

// One-argument callback with captured values that dispatches to one of several handlers selected by [opcode].
class CapturingFunction1 : Function1<Any?, Any?> {
    @JvmField val opcode: Int
    @JvmField val owner: Any?
    @JvmField val key: Int
    @JvmField val label: Any?
    @JvmField val extra: Any?

    constructor(owner: Any?, key: Int, label: Any?, extra: Any?, opcode: Int) {
        this.opcode = opcode
        this.owner = owner
        this.key = key
        this.label = label
        this.extra = extra
    }

    /**
     * This constructor takes the same values as the one above, with label and key in swapped
     * positions. Both assign every field, so the order only matters at the call site.
     */
    constructor(owner: Any?, label: Any?, key: Int, extra: Any?, opcode: Int) {
        this.opcode = opcode
        this.owner = owner
        this.label = label
        this.key = key
        this.extra = extra
    }

    /**
     * Handlers take the captured fields as owner, label, key, extra, then the argument.
     */
    override fun invoke(p0: Any?): Any? {
        when (opcode) {
            // kinds 0, 2: Compose material3 FloatingActionButtonMenu's and Navigation's RouteSerializer's own lambdas, merged here by R8; nothing in the program builds them.
            1 -> {
                return DeviceTransferPresenter.showPageResult(
                    owner as DeviceTransferPresenter,
                    label as HcDeviceListBean,
                    key,
                    extra as String,
                    p0 as ArrayList<*>
                )
            }
            // kinds 3, 4 and the old default (6 and up): their bodies stand inline in GeofenceRadiusViewModel.handleLaunch, SubDeviceUpgradeViewModelImpl.applyUpgradeOverride (the updateState lambdas) and SmartAddCameraUseCase's OTAP poll (the intervalRange subscriber); nothing builds them.
            // Kind 5, also the default branch.
            else -> {
                // Registers a layout listener on the view and unregisters it when the effect is disposed.
                val view = owner as View
                // Generic casts check only for MutableState at runtime. A state holding a
                // non-Boolean passes here and fails later, when it is read as a Boolean.
                val firstState = label as MutableState<Boolean>
                val secondState = extra as MutableState<Boolean>
                val scope = p0 as DisposableEffectScope
                // A new listener is created each time the effect runs. The dispose block captures
                // that same instance, and removeOnGlobalLayoutListener needs that exact object to
                // unregister it.
                val listener = KeyboardListener(view, key, firstState, secondState)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                return scope.onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            }
        }
    }
}
