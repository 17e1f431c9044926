package ezpm.devicesite

import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp

import ezpm.keyformats.DispatchAdapter
import ezpm.imagesearchresult.ImageSearchAction
import ezpm.imagesearchresult.ImageSearchRecordAction
import ezpm.imagesearchresult.ImageSearchRecordCancelAction
import io.reactivex.Observable

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.imageSearchResult.BaseImageSearchResultViewModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.HmDevice
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager

// 依 caseIndex 分派到對應的處理。
class SwitchFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {

	/** The image-search view model that cases 19-21 hand their intents to. */
	@JvmField var model: BaseImageSearchResultViewModel? = null

	/**
	 * Keeps the view model for cases 19-21; caseIndex decides what invoke does.
	 */
	constructor(model: BaseImageSearchResultViewModel?, caseIndex: Int) : this(caseIndex) {
		this.model = model
	}

	/**
	 * Each case casts value to the type it expects, so a value of another type throws
	 * ClassCastException. An index not listed throws IllegalArgumentException.
	 */
	override fun invoke(value: Any?): Any? = when (caseIndex) {
		4 -> {
			val model = value as SiteModel?
			RepositoryManager.getInstance().setSiteData(model)
			// A null model still reaches setSiteData first, then model!! throws before
			// SiteDataManager.put. The repository is updated but the map is not.
			SiteDataManager.put(model!!)
			// Returns Unit so this case can serve as a side-effect callback, as in doOnSuccess in
			// SiteShareRepository.
			Unit
		}
		0 -> BaseObjectBeanUtil.wrapErrorData(value as BaseObjectBean<*>)
		// kinds 11-14: their bodies stand inline in UserManager's four `.doOnSubscribe { compositeDisposable?.add(it) }`; kinds 9, 10: in UserInfoUtil's getMulCheckedString / getCheckedString `joinToString { it.text }`; nothing builds them
		// kind 7: its body stands inline in PortInfoPopup's showTipDialog calls (the empty button lambdas of the name-edit tips); nothing builds it
		1 -> {
			// The unwrap result is dropped and the case yields Unit. Cases 1 and 2 do the same
			// thing.
			BaseObjectBeanUtil.unwrap(value as BaseObjectBean<*>)
			Unit
		}
		// kinds 15-17: their bodies stand inline in OSVPPrivateAreaFragment's empty result / error lambdas (getTrackingState and the init loads); nothing builds them
		21 -> {
			// 21 sends a cancel-record intent, 20 a record intent and 19 a search intent, each
			// built from the view state's id.
			model!!.handleIntent(
				ImageSearchRecordCancelAction((value as ChatSearchResultItemViewState).id)
			)
			Unit
		}
		19 -> {
			model!!.handleIntent(
				ImageSearchAction((value as ChatSearchTargetPreviewViewState).id)
			)
			Unit
		}
		// kind 8: its body stands inline in PortInfoPopup.submitModifyDeviceName (the tip dialog's empty button lambdas); nothing builds it
		// kind 18: its body stands inline in PrivateAreaDrawView's `removeIf { !it.isSaved }`; kind 6: in SiteDataManager's `idToKey = { it.id to it.groupId }`; nothing builds them
		5 -> (value as HmDevice).serial
		20 -> {
			model!!.handleIntent(
				ImageSearchRecordAction((value as ChatSearchResultItemViewState).id)
			)
			Unit
		}
		// Cases 3, 24, 25 and 26 ignore value and yield Unit.
		3 -> Unit
		2 -> {
			BaseObjectBeanUtil.unwrap(value as BaseObjectBean<*>)
			Unit
		}
		// Ignores value and always builds a new PaceTestResultResp.
		22 -> PaceTestResultResp()
		23 -> (value as Observable<Any>).flatMap(DispatchAdapter(12) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
		24 -> Unit
		25 -> Unit
		26 -> Unit
		// kinds 27, 28: xmlutil's own lambdas (Namespace text, the CompactFragment serializer's descriptor), merged here by R8; nothing in the program builds them
		// else (unlisted kinds): HPPMainStatusComp's stream-info onFailed `{}`, whose body stands inline in its getStreamInfo; nothing builds such a kind
		else -> throw IllegalArgumentException("SwitchFunction: unknown caseIndex $caseIndex")
		}
}
