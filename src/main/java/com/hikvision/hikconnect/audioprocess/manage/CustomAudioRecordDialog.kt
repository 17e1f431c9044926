/*
 * Shows a full-screen, transparent recording dialog that cannot be dismissed and counts seconds on
 * screen from the moment its view is created. A once-per-second interval updates elapsedSeconds
 * and the label on the main thread. Tapping the end-record view reports the current count through
 * endRecordCallBack. The timer runs from onViewCreated until onDestroyView disposes it.
 */
package com.hikvision.hikconnect.audioprocess.manage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CustomAudioRecordDialog(
    internal val endRecordCallBack: (Long) -> Unit
) : BaseDialog() {

    internal var recordTimer: Disposable? = null
    internal var elapsedSeconds: Long = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // 背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.custom_audio_record_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val lp = window?.attributes
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        lp?.dimAmount = 0f
        window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        width = -1
        height = -1
        dialog?.setCanceledOnTouchOutside(false)
        // With cancellation by both outside touch and back turned off, the dialog stays up until
        // code closes it.
        isCancelable = false
        // 开启计时器
        elapsedSeconds = 0
        // The first tick arrives at once with 0, then 1 after a second, and so on, so tapping end
        // after about 5.5 seconds reports 5.
        recordTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                    // The tick's value is the number of whole seconds recorded so far.
                    elapsedSeconds = it
                    view.findViewById<TextView>(R.id.tv_audio_record_second).text = elapsedSeconds.toString()
            }
        view.findViewById<View>(R.id.view_custom_audio_end_record)
            .setOnClickListener {
                endRecordCallBack.invoke(elapsedSeconds)
            }
    }

    override fun onDestroyView() {
        // Disposing stops ticks that would otherwise keep writing to the destroyed view's label,
        // and nulling the field drops the reference.
        recordTimer?.dispose()
        recordTimer = null
        super.onDestroyView()
    }

}
