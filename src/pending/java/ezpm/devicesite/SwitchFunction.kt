package ezpm.devicesite

import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp

import ezpm.keyformats.DispatchAdapter
import ezpm.imagesearchresult.ImageSearchAction
import ezpm.imagesearchresult.ImageSearchRecordAction
import ezpm.imagesearchresult.ImageSearchRecordCancelAction
import io.reactivex.Observable as a0
import app.serialization.core.t1

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.imageSearchResult.BaseImageSearchResultViewModel
import hik.business.os.convergence.feature.device.play.comp.custom.HPPMainStatusComp
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.HmDevice
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.commonwidget.dialog.xpop.MulPopViewModel
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.PrivateAreaRegionModel
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment
import hik.common.os.videoplayer.widget.PrivateAreaDrawView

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
	 * ClassCastException. Any index not listed falls to else and must get an ErrorEntity.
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
		11 -> UserManager.addGetUserPermissionCapNewDisposable(value as io.reactivex.disposables.Disposable)
		10 -> UserInfoUtil.getItemText(value as PopViewModel<*>)
		13 -> UserManager.addGetUserListDisposable(value as io.reactivex.disposables.Disposable)
		// kind 7: its body stands inline in PortInfoPopup's showTipDialog calls (the empty button lambdas of the name-edit tips); nothing builds it
		1 -> {
			// The unwrap result is dropped and the case yields Unit. Cases 1 and 2 do the same
			// thing.
			BaseObjectBeanUtil.unwrap(value as BaseObjectBean<*>)
			Unit
		}
		17 -> OSVPPrivateAreaFragment.ignoreTrackingState(value as Boolean)
		21 -> {
			// 21 sends a cancel-record intent, 20 a record intent and 19 a search intent, each
			// built from the view state's id.
			model!!.handleIntent(
				ImageSearchRecordCancelAction((value as ChatSearchResultItemViewState).id)
			)
			Unit
		}
		12 -> UserManager.addGetUserPermissionCapDisposable(value as io.reactivex.disposables.Disposable)
		15 -> OSVPPrivateAreaFragment.ignoreInitViewError(value as ErrorEntity)
		19 -> {
			model!!.handleIntent(
				ImageSearchAction((value as ChatSearchTargetPreviewViewState).id)
			)
			Unit
		}
		// kind 8: its body stands inline in PortInfoPopup.submitModifyDeviceName (the tip dialog's empty button lambdas); nothing builds it
		16 -> OSVPPrivateAreaFragment.ignoreInitError(value as ErrorEntity)
		18 -> PrivateAreaDrawView.isUnsavedRegion(value as PrivateAreaRegionModel.Region)
		5 -> (value as HmDevice).serial
		6 -> SiteDataManager.toIdGroupPair(value as SiteModel)
		20 -> {
			model!!.handleIntent(
				ImageSearchRecordAction((value as ChatSearchResultItemViewState).id)
			)
			Unit
		}
		14 -> UserManager.addGetUserListNewDisposable(value as io.reactivex.disposables.Disposable)
		// Cases 3, 24, 25 and 26 ignore value and yield Unit.
		3 -> Unit
		9 -> UserInfoUtil.getMulItemText(value as MulPopViewModel<*>)
		2 -> {
			BaseObjectBeanUtil.unwrap(value as BaseObjectBean<*>)
			Unit
		}
		// Ignores value and always builds a new PaceTestResultResp.
		22 -> PaceTestResultResp()
		23 -> (value as a0<Any>).flatMap(DispatchAdapter(12) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
		24 -> Unit
		25 -> Unit
		26 -> Unit
		27 -> {
			// Example: prefix "x" with namespaceURI "urn:y" gives "x -> urn:y".
			val namespace = value as ezpm.m11.g
			namespace.prefix + " -> " + namespace.namespaceURI
		}
		28 -> {
			// 描述 "namespaces" 與 "content" 兩個欄位。
			val builder = value as ezpm.q01.a
			ezpm.q01.a.b(builder, "namespaces", ezpm.x11.d.b.c as ezpm.s01.c, 12)
			ezpm.q01.a.b(builder, "content", t1.b, 12)
			Unit
		}
		else -> HPPMainStatusComp.onStreamInfoError(value as ErrorEntity)
		}
}
