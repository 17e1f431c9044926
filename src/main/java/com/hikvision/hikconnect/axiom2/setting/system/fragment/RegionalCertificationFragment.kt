/*
 * Shows and edits a device's regional certification settings: a local certification toggle and,
 * when that is on, a fault send delay chosen in an hours/minutes/seconds picker. Loading is lazy.
 * onViewCreated marks data as pending, and loadData runs once the fragment is visible. loadData
 * creates a presenter and requests the current settings, plus the capability set when it is not
 * cached. updateCertification caches a settings object and a capability set and switches the rows.
 * A tap on the toggle or the delay row prepares new settings for the presenter to submit.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentRegionalCertificationAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import app.util4.CommonUtils2
import app.helpers.CommonHelpers
import app.listeners.PresenterObserver
import ezpm.options.IRegionalCertificationView
import app.timepicker.ShareFileHelper as AxiomUkTimer
import ezpm.channel.CallbackAdapter
import io.reactivex.Observable

class RegionalCertificationFragment : BaseFragment(), View.OnClickListener, IRegionalCertificationView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every !! use below requires the view to
     * exist.
     */
    var binding: FragmentRegionalCertificationAxiom2ComponentBinding? = null

    /**
     * Last values accepted by updateCertification; the delay picker reads its maximum and starting
     * selection from them.
     */
    var certCap: UKCertificationCap? = null
    var certInfo: UKCertificationInfo? = null
    /**
     * Built on the first delay-row tap and reused afterwards, so its maximum stays the one taken
     * at that first build.
     */
    var pickerView: OptionsPickerView<*>? = null

    /**
     * Replaced by a new instance on each loadData call.
     */
    var presenter: RegionalCertificationPresenter? = null

    /**
     *   视图已创建、数据尚未加载时为 true
     */
    var dataPending: Boolean = false

    /**
     * Returns without touching any view when either argument is null, so the cached fields change
     * only when both are present.
     */
    fun updateCertification(info: UKCertificationInfo?, cap: UKCertificationCap?) {
        if (cap == null || info == null) {
            return
        }
        this.certCap = cap
        this.certInfo = info

        // The toggle rows appear only if the capability set and the settings both carry the flag;
        // true shows the on image, false the off image.
        if (cap.UKLocalCertificationEnabled != null && info.uKLocalCertificationEnabled != null) {
            binding!!.f.visibility = View.VISIBLE
            binding!!.e.visibility = View.VISIBLE
            binding!!.b.setImageResource(if (info.uKLocalCertificationEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        } else {
            binding!!.f.visibility = View.GONE
            binding!!.e.visibility = View.GONE
        }

        // The delay rows need delay support in both objects and local certification switched on; a
        // device that supports the delay but has the flag false hides them.
        if (cap.ATPFaultSendDelayTime != null
                && info.atpFaultSendDelayTime != null
                && info.uKLocalCertificationEnabled == true) {
            binding!!.c.visibility = View.VISIBLE
            info.atpFaultSendDelayTime?.apply {
                binding!!.g.text = CommonUtils2.formatDuration(toInt())
            }
            binding!!.d.visibility = View.VISIBLE
            // Joins the two description strings with a CRLF line break and puts the result into h.
            CommonHelpers.setConcatText(
                    getString(R.string.ax2_atp_delay_time_des),
                    "\r\n",
                    getString(R.string.ax2_pd6662_configuration), binding!!.h
            )
        } else {
            binding!!.c.visibility = View.GONE
            binding!!.d.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Toggles from the presenter's copy of the settings, not from certInfo; a missing or
            // null flag counts as off, so the request then asks for on, and the delay value is
            // carried over unchanged.
            R.id.iv_pd -> {
                presenter?.let {
                    val info = UKCertificationInfo()
                    info.uKLocalCertificationEnabled = (it.certificationInfo?.uKLocalCertificationEnabled == true).not()
                    info.atpFaultSendDelayTime = it.certificationInfo?.atpFaultSendDelayTime
                    it.submitCertification(info)
                }
            }
            R.id.ly_atp_delay_time -> {
                if (pickerView == null) {
                    val timePicker = AxiomUkTimer(10)
                    timePicker.initPickerOptions(context!!)
                    // The picker maximum falls back to 15000 when the capability set has no delay
                    // range.
                    timePicker.buildHourOptions(certCap?.ATPFaultSendDelayTime?.max ?: 15000)
                    timePicker.setTitle(getString(R.string.ax2_atp_delay_time))
                    // The picked hours/minutes/seconds are checked against the capability minimum
                    // and submitted with the cached certification flag (CallbackAdapter, as the
                    // option management screen's own delay picker does with kind 5).
                    timePicker.setOptionsSelectListener(CallbackAdapter(this, 6))
                    pickerView = timePicker.buildPicker()
                }
                // Splits the stored seconds into the initial selection; for example 3725 gives
                // hour 1 (3725/3600), minute 2 (125/60) and second 5, while a missing value
                // selects 0, 0, 0.
                val tIn = certInfo?.atpFaultSendDelayTime?.toInt() ?: 0
                val hour = tIn / 3600
                val minute = tIn % 3600 / 60
                val second = tIn % 60
                pickerView?.setSelectOptions(hour, minute, second)
                pickerView?.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        FragmentRegionalCertificationAxiom2ComponentBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Marks data as pending and loads at once only if the fragment is already visible; otherwise
     * setUserVisibleHint loads it later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.b.setOnClickListener(this)
        binding!!.c.setOnClickListener(this)

        dataPending = true
        if (userVisibleHint) {
            loadData()
        }
    }

    /**
     * Loads only once the view exists and has not loaded yet, which limits it to one load per
     * created view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && dataPending) {
            loadData()
        }
    }

    fun loadData() {
        // Cleared first, so a missing context ends this attempt and setUserVisibleHint does not
        // retry it.
        dataPending = false
        val context = context ?: return
        val presenter = RegionalCertificationPresenter(context, this)
        this.presenter = presenter
        val fragment: BaseFragment = presenter.fragment
        fragment.showWaitingDialog()
        // The merged sources emit as each response arrives, not in list order.
        val simpleSrc = arrayListOf<Observable<Any>>()
        // 能力集未缓存时一并请求
        if (presenter.certCap == null) {
            simpleSrc.add(Axiom2HttpUtil.getUKCertificationCap(presenter.deviceId) as Observable<Any>)
        }
        simpleSrc.add(Axiom2HttpUtil.getUKCertificationResp(presenter.deviceId) as Observable<Any>)
        presenter.subscribeAsync(Observable.merge(simpleSrc), PresenterObserver(presenter, fragment, 2))
    }
}
