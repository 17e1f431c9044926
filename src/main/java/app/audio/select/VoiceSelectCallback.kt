/*
 * Handles the data and clicks of the voice selection screen. The action code given to the
 * constructor picks the branch: 0 takes a loaded list of PcmModel entries, 1 a load failure, 2 a
 * play request for a row position, and any other value a row selection. All branches work on the
 * same activity state: the adapter items, the selected fileId, the wait dialog, and the bound
 * okButton and emptyRl views.
 */
package app.audio.select

import android.view.View
import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import app.arc.callbacks.CallbackAdapter as PlaybackOnSubscribe
import ezpm.pcm.PcmModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VoiceSelectCallback(
    private val activity: CommonVoiceSelectActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                /**
                 * 订阅语音解码文件列表
                 */
                val defaultCode = CommonVoiceSelectActivity.refreshType
                // A null list goes to the empty branch below, the same as an empty list.
                val result = p1 as List<PcmModel>?
                val loadingDialog = activity.waitDialog
                // The wait dialog is dismissed whether the list has rows or not, so the spinner
                // never stays over either state.
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                if (result != null && result.isNotEmpty()) {
                    activity.binding.okButton.isEnabled = true
                    activity.binding.emptyRl.visibility = View.GONE

                    // The first load has no selection yet, so the first row's id becomes fileId; a
                    // null id there throws.
                    if (activity.fileId.isEmpty()) {
                        activity.fileId = result[0].id!!
                    }
                    // Only the row whose id equals fileId is marked. If no row matches, nothing is
                    // selected and okButton is still enabled.
                    result.firstOrNull { it.id == activity.fileId }?.selected = true
                    activity.adapter.run {
                        // The cast needs the loader to deliver an ArrayList; any other List type
                        // throws here.
                        val param = result as ArrayList<PcmModel>
                        // The adapter's list is cleared and refilled rather than replaced, so the
                        // adapter keeps its own items reference.
                        if (items.isNotEmpty()) items.clear()
                        items.addAll(param)
                        notifyDataSetChanged()
                    }
                } else {
                    // The emptied adapter, the disabled OK button and the visible empty view
                    // together keep confirm from running with no rows.
                    if (activity.adapter.items.isNotEmpty()) {
                        activity.adapter.items.clear()
                    }
                    activity.adapter.notifyDataSetChanged()
                    activity.binding.okButton.isEnabled = false
                    activity.binding.emptyRl.visibility = View.VISIBLE
                }
            }
            1 -> {
                /**
                 * 语音解码文件列表获取失败
                 */
                val defaultCode = CommonVoiceSelectActivity.refreshType
                // The error itself is not shown; a failure looks the same to the user as an empty
                // list.
                val result = p1 as Throwable
                val loadingDialog = activity.waitDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                if (activity.adapter.items.isNotEmpty()) {
                    activity.adapter.items.clear()
                }
                activity.adapter.notifyDataSetChanged()
                activity.binding.okButton.isEnabled = false
                activity.binding.emptyRl.visibility = View.VISIBLE
            }
            2 -> {
                /**
                 * 播放点击
                 */
                val defaultCode = CommonVoiceSelectActivity.refreshType
                val position = p1 as Int
                // A position past the end of the list, for example 3 with 3 items, shows the
                // playback-failed toast instead of throwing.
                if (position >= activity.adapter.items.size) {
                    activity.showToast(R.string.osvp_playback_failed_name)
                    return
                }
                val item = activity.adapter.items.get(position) as PcmModel
                // Codec settings for playback: 8000 Hz sample rate, one channel, the given bit
                // rate and bit width.
                val codecParam = AudioCodecParam()
                codecParam.nCodecType = 0
                codecParam.nSampleRate = 8000
                codecParam.nBitRate = 128000
                codecParam.nBitWidth = 2
                codecParam.nChannel = 1
                // The subscription is registered with the activity so the activity can dispose of
                // it. The playback work runs on the io scheduler, and each emitted value only
                // refreshes the list on the main thread.
                activity.addDisposable(
                    Observable.create(PlaybackOnSubscribe(activity, position, codecParam, item, 6))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            activity.adapter.apply {
                                notifyDataSetChanged()
                            }
                        }, {
                            // Playback errors are only printed; the list is not refreshed on
                            // failure.
                            it.printStackTrace()
                        })
                )
            }
            else -> {
                /**
                 * 列表点击
                 */
                val position = p1 as Int
                val defaultCode = CommonVoiceSelectActivity.refreshType
                val item = activity.adapter.items[position]
                // Clicking the row that is already selected does nothing. Otherwise the old row is
                // cleared before the new one is marked, so one row stays selected and fileId
                // follows it.
                if (activity.fileId != item.id) {
                    activity.adapter.items.firstOrNull {
                        it.id == activity.fileId
                    }?.selected = false
                    item.selected = true
                    activity.fileId = item.id!!
                    activity.adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
