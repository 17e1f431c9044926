/*
 * Routes one callback argument to one of several UI actions, chosen by the selector fixed at
 * construction, with the captured object and int as context. Transfer progress goes to a
 * presenter's view and a login result map goes to a callback. Other branches show a questionnaire,
 * load an image into a view, or give an audio list single selection. Every branch returns Unit.
 */
package ezpm.callback

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.base.BaseListFragment
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import app.torvarex.AppHelper
import ezpm.pcm.PcmModel
import app.image.PictureLoader
import ezpm.util6.ImageLoadUtils
import ezpm.channel.ResultCallback as LoginResultCallback
import ezpm.questionnaire.QuestionnaireLauncher
import hik.business.os.convergence.feature.site.transfer.contract.ITransferResultContract
import hik.business.os.convergence.feature.site.transfer.presenter.TransferResultPresenter
import hik.business.os.convergence.model.bean.QuestionnaireBean

/**
 * One-argument callback holding a captured object and int; [selector] picks which
 * callback body runs on [invoke].
 */
class DispatchFunction1(val objectArg: Any?, val intArg: Int, val selector: Int) : Function1<Any?, Any?> {

    /**
     * Casts happen per branch at invoke time. Any selector not listed falls to else.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // kinds 0, 1, 8, 10 (and kind 8's constructor): Compose foundation prefetch, runtime SnapshotStateList and Room AmbiguousColumnResolver own lambdas, merged here by R8; nothing in the program builds them.
        2 -> {
            // The captured object is the presenter and the argument is a Long byte count; the
            // captured int is passed through as the first argument of updateProgress.
            val presenter = objectArg as TransferResultPresenter
            val transferredBytes = p1 as Long
            // Zero and negative counts are dropped, so the view only sees positive progress; the
            // ?. call skips the update when the presenter has no view.
            if (transferredBytes > 0L) {
                (presenter.view as ITransferResultContract.View?)?.updateProgress(
                    intArg,
                    transferredBytes
                )
            }
            Unit
        }

        // kinds 3, 4: their bodies stand inline in AddMountedDeviceActivity.showMainDeviceTypeDialog's device-type callback and BaseExtDevConfigActivity.showActionSheetListDlg's onItemSelectListener; nothing builds them.

        5 -> {
            val callback = objectArg as LoginResultCallback
            val error = p1 as Throwable
            // The map always reports loginSuccess as true, the captured int as deviceEncodeType,
            // and empty strings for realSerialNo and softwareVersion.
            callback.invoke(
                mapOf(
                    "loginSuccess" to true,
                    "deviceEncodeType" to intArg,
                    "realSerialNo" to "",
                    "softwareVersion" to ""
                ),
            )
            Unit
        }

        6 -> {
            val activity = objectArg as FragmentActivity
            val evaluatedItem = p1 as QuestionnaireBean
            // The activity, the cast QuestionnaireBean and the captured int go straight to
            // QuestionnaireLauncher.
            QuestionnaireLauncher.show(activity, evaluatedItem, intArg)
            Unit
        }

        7 -> {
            val view = objectArg as ImageView
            // The captured int is the drawable resource shown when the URL is null or empty, and
            // it is also handed to both image loaders.
            val url = p1 as String?
            if (!url.isNullOrEmpty()) {
                val activity = AppHelper.getInstance().getTopActivity()
                // The lifecycle-bound loader is used only when the top activity is a
                // FragmentActivity. It gets that activity's lifecycle and a DispatchCallback with
                // selector 9 that carries the view, the int and the URL. Any other top activity,
                // including null, goes to ImageLoadUtils.
                if (activity is FragmentActivity) {
                    PictureLoader.loadPicture(
                        activity,
                        activity.lifecycle,
                        url,
                        DispatchCallback(view, intArg, url, 9)
                    )
                } else {
                    ImageLoadUtils.loadImage(intArg, view, url)
                }
            } else {
                view.setImageResource(intArg)
            }
            Unit
        }

        // kind 9: Downloader.setTimeout's flatMap lambda (a0.just(countDownLatch.await(timeout, SECONDS))), whose body stands inline there; nothing builds it.

        11 -> {
            val activity = objectArg as CommonVoiceSelectActivity
            val adapterStateChangeListener = p1 as Boolean
            val defaultValue = CommonVoiceSelectActivity.refreshType
            // True makes the list single-select: every PcmModel is cleared, then only the one at
            // index intArg is set. For example, intArg 2 in a four-item list leaves items 0, 1 and
            // 3 unselected. intArg must be a valid index. False clears every item.
            if (adapterStateChangeListener) {
                for (pcmModel in activity.adapter.items) {
                    (pcmModel as PcmModel).selected = false
                }
                val pcmModel = activity.adapter.items.get(intArg) as PcmModel
                pcmModel.selected = true
                // One notifyDataSetChanged after all flags change redraws the list once.
                activity.adapter.notifyDataSetChanged()
            } else {
                for (pcmModel in activity.adapter.items) {
                    (pcmModel as PcmModel).selected = false
                }
                activity.adapter.notifyDataSetChanged()
            }
            Unit
        }

        // kind 12: body inline in OSVPPrivateAreaFragment.editRegionById's areaParamToDrawParam success lambda; nothing builds it.

        else -> {
            // Same selection rule as selector 11, but the adapter comes from the presenter's view,
            // which must be a BaseListFragment.
            val adapterStateChangeListener = (objectArg as CustomAudioManagePresenter).view
            val checked = p1 as Boolean
            if (checked) {
                val fragment = adapterStateChangeListener as BaseListFragment
                for (pcmModel in fragment.getAdapter().items) {
                    (pcmModel as PcmModel).selected = false
                }
                val pcmModel = fragment.getAdapter().items.get(intArg) as PcmModel
                pcmModel.selected = true
                fragment.getAdapter().notifyDataSetChanged()
            } else {
                for (pcmModel in (adapterStateChangeListener as BaseListFragment).getAdapter().items) {
                    (pcmModel as PcmModel).selected = false
                }
                (adapterStateChangeListener as BaseListFragment).getAdapter().notifyDataSetChanged()
            }
            Unit
        }
    }
}
