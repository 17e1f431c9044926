/*
 * Register mode screen that reuses the time table binding and gives its two click listeners the
 * indices 0 and 1. The capability request runs only if the device config cache was refreshing when
 * the fragment was built. Its result reaches RegisterModeCapObserver on the main thread. Loading
 * waits until the fragment is visible, using the same pending-flag scheme as
 * RegionalCertificationFragment.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentTimeTableAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import app.axiom2.setting.options.RegisterModeCapObserver
import app.axiom2.setting.options.RegisterModeClickListener

class RegisterModeFragment : BaseFragment() {

    var actionSheetDialog: ActionSheetListDialog<*>? = null
    /**
     * Captured once at construction, so a later change in the cache's refresh state does not
     * affect this instance.
     */
    val refreshing = DeviceConfigCache.getInstance().isRefreshing
    /**
     * Starts empty; nothing in this class adds to it.
     */
    val items = ArrayList<String>()
    var binding: FragmentTimeTableAxiom2ComponentBinding? = null

    /**
     *   视图已创建、数据尚未加载时为 true
     */
    var dataPending: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        FragmentTimeTableAxiom2ComponentBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.e.setOnClickListener(RegisterModeClickListener(this, 0))
        binding!!.b.setOnClickListener(RegisterModeClickListener(this, 1))
        // While refreshing, e is enabled only if d already holds text; otherwise it is always
        // enabled.
        binding!!.e.isEnabled = if (refreshing)
            !binding!!.d.text.isNullOrEmpty()
        else
            true


        dataPending = true
        if (userVisibleHint) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && dataPending) {
            loadData()
        }
    }

    fun loadData() {
        dataPending = false
        // When not refreshing, loadData only clears the pending flag and requests nothing.
        if (refreshing) {
            showWaitingDialog()
            val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
            // The request runs on the IO scheduler and delivers to the observer on the main
            // thread, where views can be updated.
            Axiom2HttpUtil.getRegisterModeCap(deviceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RegisterModeCapObserver(this))
        }
    }
}
