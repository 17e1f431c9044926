/*
 * Lists four alarm receiver centre rows. Each row gets a click listener that carries its index, 0
 * to 3. When the view is created, the fragment shows a waiting dialog and requests the device's
 * receiver list, then passes the result to a subscriber that is given the fragment. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentNewArcPushAxiom2FragmentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import ezpm.arcpush.ArcClickListener
import ezpm.arcpush.ArcListSubscriber
import app.callback7.ForwardingCallback
import app.util4.DeviceConfigCache
import ezpm.dispatch.DispatchFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class NewArcPushFragment : BaseFragment() {

    internal var binding: FragmentNewArcPushAxiom2FragmentBinding?= null
    internal val items = ArrayList<SendArcListResp.SendArcListItem>()
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewArcPushAxiom2FragmentBinding.inflate(inflater, viewGroup, false)
        // The binding is set one line above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means any later binding!! throws instead of touching views
        // that have been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lyArc1.setOnClickListener(ArcClickListener(this, 0))
        binding!!.lyArc2.setOnClickListener(ArcClickListener(this, 1))
        binding!!.lyArc3.setOnClickListener(ArcClickListener(this, 2))
        binding!!.lyArc4.setOnClickListener(ArcClickListener(this, 3))
        showWaitingDialog()
        // The request runs on the io scheduler, since subscribeOn applies wherever it sits in the
        // chain. Results are delivered on the main thread, so the subscriber can update views.
        val cap = Axiom2HttpUtil.getSendArcList(deviceId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        // The doOnSubscribe callback runs when subscribe is called, before any result arrives.
        cap.doOnSubscribe(DispatchFunction(ForwardingCallback(this, 22), 9)).subscribe(ArcListSubscriber(this))
    }
}
