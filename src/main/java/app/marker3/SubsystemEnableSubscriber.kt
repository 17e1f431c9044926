/*
 * Gathers two responses from one subscription and then fills the subsystem list of the fragment.
 * onNext stores the permitted subsystem ids on the presenter and the subsystem configs in
 * DeviceConfigCache. onComplete dismisses the waiting dialog and filters the cached configs by
 * those ids. onError shows the error text instead, so both responses must arrive before completion
 * for the filter to apply.
 */
package app.marker3

import android.view.View
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemEnableFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemEnablePresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemListAdapter
import ezpm.subscriber.BaseISAPISubscriber

class SubsystemEnableSubscriber(val presenter: SubsystemEnablePresenter, fragment: SubsystemEnableFragment) : BaseISAPISubscriber<Any>(fragment) {
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() {
        finally_()
        val adapter = ArrayList<SubsysConfigItem>()

        fun addSubsystem(subsystem: SubsysConfigItem?) {
            if(subsystem != null){
                adapter.add(subsystem)
            }
        }

        // Without a permitted subsystem list every cached subsystem is shown
        val subsysArr = presenter.subsystems
        if(subsysArr == null){
            val items = DeviceConfigCache.getInstance().subsysList
            adapter.addAll(items)
        }else{
            for (item in subsysArr){
                addSubsystem(
                    DeviceConfigCache.getInstance().subsysList?.firstOrNull {
                        // Each permitted id keeps the first cached item with that subsystem id,
                        // and ids with no match are dropped: ids 1 and 3 against cached 1 and 2
                        // keep only 1.
                        it.subSys?.id!=null && it.subSys?.id==item.toInt()
                    }
                )
            }
        }

        val self = presenter.view
        val items = self.items

        // An empty result hides both the list and the error text.
        if(adapter.isEmpty()){
            self.binding.tvError.visibility = View.GONE
            self.binding.subsystemRv.visibility = View.GONE
        }else{
            self.binding.subsystemRv.visibility = View.VISIBLE
            self.binding.tvError.visibility = View.GONE
            // The first fill builds the adapter over the view's own items list; later fills refill
            // that list in place and notify, so the adapter keeps the same list.
            if(self.adapter == null){
                items.addAll(adapter)
                self.adapter = SubsystemListAdapter(self.requireContext(), items, self)
                self.binding.subsystemRv.adapter = self.adapter
            }else{
                items.clear()
                items.addAll(adapter)
                self.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val self = presenter.view
        self.binding.tvError.visibility = View.VISIBLE
        self.binding.subsystemRv.visibility = View.GONE
    }

    override fun onNext(any: Any) {
        // Other response types are ignored, and a null subSystemList leaves the earlier presenter
        // value.
        when (any) {
            is UserPermissionResp -> {
                any.userPermission?.remotePermission?.apply {
                    subSystemList?.let {
                        presenter.subsystems = it
                    }
                }
            }
            is SubsysConfigResp -> {
                DeviceConfigCache.getInstance().subsysList = any.List
            }
        }
    }
}
