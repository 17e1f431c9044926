/*
 * Shows and edits the push settings of one alarm receiver centre, whose number arrives as an
 * intent extra and appears in the title. onCreate reads that number before building the presenter,
 * then fetches the receiver capability and the current receiver list together and hands the
 * combined result to a subscriber that has both the presenter and this screen. The screen renders
 * that data through refreshList, which builds the list adapter once and only redraws it
 * afterwards.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityArcPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushItemAdapter
import ezpm.arcpush.ArcPushSubscriber
import ezpm.arcpush.ArcPushView
import app.functions.SiteShareDispatchListener as SharedClickListener
import ezpm.dispatch.DispatchFunction
import ezpm.aichat3.FunctionDispatcher
import ezpm.pushsetting.PushItemInfo
import io.reactivex.Observable

class ArcPushActivity : BaseActivity(), ArcPushView {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private lateinit var binding: ActivityArcPushAxiom2ComponentBinding

    lateinit var presenter: ArcPushPresenter

    private var adapter: PushItemAdapter? = null
    /**
     * Defaults to 1, the same fallback used when the intent has no "arc_id_key" extra.
     */
    private var arcId : Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArcPushAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        arcId = intent.getIntExtra("arc_id_key", 1)
        binding.titleBar.setTitleText(getString(R.string.ax2_alarmReceiverCenter_ID, arcId))
        binding.titleBar.addDefaultBackButton()
        // Must follow the intent read, since the presenter keeps the receiver number it is given
        // here.
        presenter = ArcPushPresenter(this, arcId)

        binding.rvArc.layoutManager = LinearLayoutManager(this)
        binding.tvSave.setOnClickListener(SharedClickListener(this, 9))
        // Load the ARC capability and the current ARC push list together
        val pushView = presenter.activity
        pushView.showWaitingDialog()
        val cap = Axiom2HttpUtil.getSendArcCap(presenter.deviceId)
        val current = Axiom2HttpUtil.getSendArcList(presenter.deviceId)
        // zip emits once, only after both requests have produced a value, so the subscriber never
        // sees the capability without the list or the list without the capability.
        presenter.subscribeAsync(
            Observable.zip(cap, current, DispatchFunction(FunctionDispatcher(29), 8)),
            ArcPushSubscriber(presenter, pushView)
        )
    }

    override fun refreshList(list: ArrayList<PushItemInfo>) {
        // The first call creates the adapter over the passed list and reveals the save button.
        // Later calls ignore their argument and re-evaluate and redraw the adapter's original
        // list, so new data shows only if that same list instance was changed in place.
        if (adapter == null) {
            binding.tvSave.visibility = View.VISIBLE
            adapter = PushItemAdapter(list)
            binding.rvArc.adapter = adapter
        } else {
            adapter?.updateEnabledStates()
            adapter?.notifyDataSetChanged()
        }
    }
}
