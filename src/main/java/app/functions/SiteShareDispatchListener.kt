/*
 * Serves as one click listener for many unrelated screens. The kind picks the branch, and target
 * is cast to the type that branch expects, so a target that does not match its kind throws
 * ClassCastException. Most branches close a dialog or activity, sometimes after running a callback
 * or setting a result. Kind 0 folds or unfolds the site share introduction. Kinds 9 and 20 send
 * push settings over Axiom2HttpUtil while a waiting dialog shows. Any kind without its own branch
 * falls to the last one and is treated as a PermissionsCheckDialog.
 */
package app.functions

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioRecordDialog
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.ImportantPushActivity
import ezpm.oblatixNetwork.ResponseObserver
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.CustomBottomSheetDialog
import hik.business.os.convergence.component.widget.dialog.AccountNumberInputDialog
import hik.business.os.convergence.component.widget.dialog.CommonDialog2
import hik.business.os.convergence.component.widget.dialog.ConfirmNoCancelDialog
import hik.business.os.convergence.component.widget.dialog.DeviceCountDownDialog
import hik.business.os.convergence.component.widget.dialog.NewbieWhatIsDialog
import hik.business.os.convergence.component.widget.dialog.PermissionsCheckDialog
import hik.business.os.convergence.databinding.ActivitySiteShareBinding
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.DeviceMaintainActivity
import hik.business.os.convergence.feature.site.share.WhatIsShareDialog
import hik.business.os.convergence.feature.site.share.customer.CustomerAccountSelectDialog

class SiteShareDispatchListener(val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = target as ActivitySiteShareBinding
                // Any visibility other than VISIBLE, including INVISIBLE, counts as folded, so the
                // click unfolds it.
                val isExpand = binding.whatIsSiteShare.visibility == View.VISIBLE
                // The analytics event is logged only when unfolding, never when folding.
                if (!isExpand) {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_SHARE_INTRODUCTION_UNFOLD)
                }
                binding.whatIsSiteShare.visibility = if (isExpand) View.GONE else View.VISIBLE
                // The arrow is chosen from the visibility just set, so it points up while the
                // introduction shows.
                binding.ivArrow.setImageResource(
                    if (binding.whatIsSiteShare.visibility == View.VISIBLE) {
                        R.drawable.ic_common_angle_up_sm
                    } else {
                        R.drawable.ic_common_angle_down_sm
                    }
                )
            }

            1 -> (target as WhatIsShareDialog).dismiss()
            // Kinds 2-8, 10, 15, 22: nothing builds them; their bodies stand inline in the hosts' own click
            // listeners (ActionSheetListDialog cancel, EditNameDialog delete, HeadItemLayout name,
            // IntroduceDialog close, TitleBar.finishActivity, ChimeInstallHintActivity next,
            // ResetDeviceHintActivity back, SplashActivity ad poster, AddCardActivity back,
            // OSVPPtzPortSpeedFragment trackingSw).
            9 -> {
                val presenter = (target as ArcPushActivity).presenter
                val activity = presenter.activity
                // The waiting dialog goes up before the request is sent. The ResponseObserver,
                // built with the presenter, the activity and 8, receives the result.
                activity.showWaitingDialog()
                val item = SendArcListResp.SendArcListItem()
                // The request carries the presenter's current push items at click time.
                item.setSendARC(SendArcListResp.SendARC.from(presenter.items))
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setSendArc(presenter.deviceId, presenter.arcId, item),
                    ResponseObserver(presenter, activity, 8)
                )
            }
            11 -> (target as CustomBottomSheetDialog<*>).dismiss()
            12 -> (target as ApplyPinCodeActivity).finishWithResult(true)

            13 -> (target as DeviceMaintainActivity).onBackPressed()
            14 -> (target as CustomerAccountSelectDialog).dismiss()
            // Kind 16 (ApInputFragmentDialog.onViewClick): written against another version of the AP input dialog, which no file holds; nothing builds it.
            17 -> (target as Function0<*>).invoke()
            // Kinds 17 and 18 both run the lambda given as target and ignore what it returns.
            18 -> (target as Function0<*>).invoke()
            19 -> (target as CustomAudioRecordDialog).run {
                // The elapsed seconds are reported before the timer is disposed. A null
                // recordTimer is skipped.
                endRecordCallBack(elapsedSeconds)
                recordTimer?.dispose()
            }

            20 -> (target as CloudPushFragment).run {
                // If no item has a non-null important, or the first item that has one holds an
                // empty value, the request is built without the enable state. Otherwise
                // convertToReq builds it and its result is cast to CloudSend.
                val sendCloudResp = SendCloudResp().also { send ->
                    if (items.firstOrNull { it.important != null }?.important.isNullOrEmpty())
                        send.cloud = SendCloudResp.CloudSend().convertToReqWithoutEnable(items)
                    else
                        send.cloud = SendCloudResp.CloudSend().convertToReq(items) as SendCloudResp.CloudSend
                }
                Axiom2HttpUtil.setSendCloud(deviceId, sendCloudResp).apply {
                    // Inside apply the receiver is the request Observable, so showWaitingDialog
                    // resolves to the fragment's own. The dialog shows before the request is
                    // subscribed.
                    showWaitingDialog()
                    // The request runs on the IO scheduler, and the ResponseObserver built with
                    // the fragment gets the answer on the main thread.
                    subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            ResponseObserver(this@run)
                        )
                }
            }

            21 -> (target as ImportantPushActivity).run {
                val checkeds = arrayListOf<String>()
                // Collects the push type names of items with temp set. Items with a null pushType
                // or name are skipped, and with none selected an empty list is returned.
                items.forEach { if (it.temp) {
                    it.pushType?.name?.let{
                        name -> checkeds.add(name)
                    }
                } }
                Intent().run {
                    // The caller reads the selection under key_selected_events, together with
                    // RESULT_OK.
                    putStringArrayListExtra("key_selected_events", checkeds)
                    setResult(Activity.RESULT_OK, this)
                }
                finish()
            }
            23 -> (target as AccountNumberInputDialog).dismissAllowingStateLoss()
            24 -> (target as CommonDialog2).run {
                // Each click flips the checkbox's selected state.
                checkBox.setSelected(!checkBox.isSelected)
            }
            25 -> (target as ConfirmNoCancelDialog).run {
                // The optional dialogModel callback runs before the dialog is dismissed, and a
                // null one is skipped.
                dialogModel?.invoke()
                dismiss()
            }
            26 -> (target as DeviceCountDownDialog).dismiss()
            // Kind 27 (LoadingDialog's dialog / onCancel) was written against another version of LoadingDialog; nothing builds it.
            28 -> (target as NewbieWhatIsDialog).run {
                // closeTask receives the dialog itself and runs before dismiss.
                closeTask.invoke(this)
                dismiss()
            }
            else -> (target as PermissionsCheckDialog<*>).dismissAllowingStateLoss()
        }
    }

}
