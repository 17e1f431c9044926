package device.transfer.presenter

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import ezpm.dispatch.ProviderB
import ezpm.dispatch5.DispatchFunction
import ezpm.dispatch5.IndexedDispatchFunction
import ezpm.initializer.InitializerCallback
import app.lambdas.DispatchingLambda
import io.reactivex.ObservableSource as f0
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.google.android.gms.tasks.OnSuccessListener
import hik.business.os.convergence.model.bean.AccountListBean
import hik.common.os.axalarmmodule.add.AddDeviceDialogFragment
import hik.common.os.axalarmmodule.add.MultiSelectDialogFragment
import hik.common.os.axalarmmodule.main.scene.SmartScenePresenter
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreeActivity
import hik.common.os.axalarmmodule.wizard.stepthree.WizardStepThreePresenter
import hik.common.os.deviceaccess.base.common.utils.IsapiSearchHelper
import hik.common.os.deviceaccess.base.common.utils.SadpSearchHelper

// One class serving several callback interfaces; kind selects which target call is made.
class DelegatingConsumer(val target: Any, val kind: Int) : Consumer<Any?>, Function<Any?, Any?>, OnApplyWindowInsetsListener, BaseQuickAdapter.OnItemChildClickListener, OnSuccessListener<Any?> {

	/**
	 * The kind must match the target type its branch casts to, or a ClassCastException is thrown.
	 * Any kind not listed, including the ones used by apply, falls to the SadpSearchHelper branch.
	 */
	override fun accept(p: Any?) {
		when (kind) {
			0 -> (target as IndexedDispatchFunction).invoke(p)
			1 -> (target as IndexedDispatchFunction).invoke(p)
			2 -> (target as TransferPlanFunction).invoke(p)
			3 -> (target as DdnsMapAction).invoke(p)
			4 -> (target as DdnsMapAction).invoke(p)
			8 -> (target as ProviderB).invoke(p)
			9 -> (target as TransferPlanFunction).invoke(p)
			15 -> (target as TransferPlanFunction).invoke(p)
			16 -> (target as TransferPlanFunction).invoke(p)
			18 -> (target as DispatchFunction).invoke(p)
			21 -> SmartScenePresenter.invokeSaveOnNext(target as IndexedDispatchFunction, p)
			22 -> SmartScenePresenter.invokeSaveOnSubscribe(target as InitializerCallback, p)
			23 -> SmartScenePresenter.invokeDeleteOnSubscribe(target as InitializerCallback, p)
			24 -> SmartScenePresenter.invokeDeleteOnNext(target as DispatchFunction, p)
			26 -> WizardStepThreePresenter.invokeFunction(target as DispatchingLambda, p)
			else -> SadpSearchHelper.dispatchSearchResult(target as DispatchingLambda, p)
		}
	}

	override fun apply(p: Any): Any? {
		return when (kind) {
			5 -> (target as TransferPlanFunction).invoke(p) as f0<*>
			6 -> (target as DispatchFunction).invoke(p) as f0<*>
			7 -> (target as TransferPlanFunction).invoke(p) as f0<*>
			// Kind 10 runs the function only for its side effect and always yields false, whatever
			// the function returned.
			10 -> {
				(target as IndexedDispatchFunction).invoke(p)
				false
			}
			// Kind 11 is the only apply branch whose result is cast to AccountListBean rather than
			// f0.
			11 -> (target as IndexedDispatchFunction).invoke(p) as AccountListBean
			12 -> (target as DispatchFunction).invoke(p) as f0<*>
			13 -> (target as IndexedDispatchFunction).invoke(p) as f0<*>
			14 -> (target as IndexedDispatchFunction).invoke(p) as f0<*>
			17 -> (target as TransferPlanFunction).invoke(p) as f0<*>
			else -> IsapiSearchHelper.mapSearchResult(target as DispatchingLambda, p)
		}
	}

	/**
	 * Only kind 20 targets MultiSelectDialogFragment; every other kind must hold a
	 * WizardStepThreeActivity.
	 */
	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		when (kind) {
			20 -> MultiSelectDialogFragment.handleItemClick(target as MultiSelectDialogFragment, adapter, view, position)
			else -> WizardStepThreeActivity.handleItemClick(target as WizardStepThreeActivity, adapter, view, position)
		}
	}

	/**
	 * This ignores kind, so the target must be an AddDeviceDialogFragment whenever this listener
	 * is used.
	 */
	override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
		return AddDeviceDialogFragment.applyWindowInsets(target as AddDeviceDialogFragment, view, compat)
	}

	/**
	 * This also ignores kind and always needs an IndexedDispatchFunction target.
	 */
	override fun onSuccess(p: Any?) {
		(target as IndexedDispatchFunction).invoke(p)
	}
}
