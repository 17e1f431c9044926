package device.transfer.presenter

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import ezpm.dispatch.ProviderB
import ezpm.dispatch5.DispatchFunction
import ezpm.dispatch5.IndexedDispatchFunction
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.google.android.gms.tasks.OnSuccessListener
import hik.business.os.convergence.model.bean.AccountListBean

// One class serving several callback interfaces; kind selects which target call is made.
class DelegatingConsumer(val target: Any, val kind: Int) : Consumer<Any?>, Function<Any?, Any?>, OnApplyWindowInsetsListener, BaseQuickAdapter.OnItemChildClickListener, OnSuccessListener<Any?> {

	/**
	 * The kind must match the target type its branch casts to, or a ClassCastException is thrown.
	 * A kind with no branch here, including the ones used by apply, does nothing.
	 */
	override fun accept(p: Any?) {
		when (kind) {
			0 -> (target as IndexedDispatchFunction).invoke(p)
			1 -> (target as IndexedDispatchFunction).invoke(p)
			2 -> (target as TransferPlanFunction).invoke(p)
			// kinds 3, 4: the compiler's adapters that only invoke a function value (DdnsMapAction, in no file); nothing builds them
			8 -> (target as ProviderB).invoke(p)
			9 -> (target as TransferPlanFunction).invoke(p)
			15 -> (target as TransferPlanFunction).invoke(p)
			16 -> (target as TransferPlanFunction).invoke(p)
			18 -> (target as DispatchFunction).invoke(p)
			// kinds 21, 22: their bodies stand inline in SmartScenePresenter.saveQuickOperateInfo (doOnNext, doOnSubscribe)
			// kinds 23, 24: their bodies stand inline in SmartScenePresenter.deleteQuickOperateInfo (doOnSubscribe, doOnNext)
			// kind 26: its body stands inline in WizardStepThreePresenter's doOnSubscribe { addDisposable(it) }
			// the last branch: its body stands inline in SadpSearchHelper.sadpCallBack (subscribe { onSearchResult(deviceInfo, it) })
		}
	}

	override fun apply(p: Any): Any? {
		return when (kind) {
			5 -> (target as TransferPlanFunction).invoke(p) as ObservableSource<*>
			6 -> (target as DispatchFunction).invoke(p) as ObservableSource<*>
			7 -> (target as TransferPlanFunction).invoke(p) as ObservableSource<*>
			// Kind 10 runs the function only for its side effect and always yields false, whatever
			// the function returned.
			10 -> {
				(target as IndexedDispatchFunction).invoke(p)
				false
			}
			// Kind 11 is the only apply branch whose result is cast to AccountListBean rather than
			// ObservableSource.
			11 -> (target as IndexedDispatchFunction).invoke(p) as AccountListBean
			12 -> (target as DispatchFunction).invoke(p) as ObservableSource<*>
			13 -> (target as IndexedDispatchFunction).invoke(p) as ObservableSource<*>
			14 -> (target as IndexedDispatchFunction).invoke(p) as ObservableSource<*>
			17 -> (target as TransferPlanFunction).invoke(p) as ObservableSource<*>
			// the last branch: nothing builds it (kind 29 is used only as an OnSuccessListener); its search steps stand inline in IsapiSearchHelper.getActivateState
			else -> throw IllegalArgumentException("kind $kind")
		}
	}

	/**
	 * Nothing builds this class as an item-child click listener.
	 */
	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// kind 20: its body stands inline in MultiSelectDialogFragment's setOnItemChildClickListener lambda
		// the last branch: its body stands inline in WizardStepThreeActivity's setOnItemChildClickListener lambda
	}

	/**
	 * Nothing builds this class as a window-insets listener.
	 */
	override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
		// its body stands inline in AddDeviceDialogFragment's setOnApplyWindowInsetsListener lambda
		throw IllegalArgumentException("kind $kind")
	}

	/**
	 * This also ignores kind and always needs an IndexedDispatchFunction target.
	 */
	override fun onSuccess(p: Any?) {
		(target as IndexedDispatchFunction).invoke(p)
	}
}
