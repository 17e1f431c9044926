/*
 * Fragment that shows either a start control or a stop control for a pace test, plus a per-zone
 * result list. View setup wires both buttons, attaches the adapter and has the presenter load the
 * current state. Load results arrive through onPaceTestInfo and successful saves through
 * onTestEnabledChanged, and both lead into updateButtons.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestInfo
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneList

class PaceTestFragment : BaseFragment(), PaceTestContract.PaceTestView {
    /**
     * The adapter is built over this same list object, so changes made here become rows once the
     * adapter is notified.
     */
    private val zones: MutableList<ZoneList> = ArrayList<ZoneList>()

    private var adapter: PaceTestResultAdapter? = null

    private var presenter: PaceTestPresenter? = null

    override fun onPaceTestInfo(info: PaceTestInfo?) {
        // A null info is treated the same as a disabled test, so the start control is shown.
        this.updateButtons(info != null && info.enabled)
    }

    override fun onTestEnabledChanged(enabled: Boolean) {
        this.updateButtons(enabled)
    }


    /**
     * Enabled means a test is running, so the start block is hidden and the stop text is shown,
     * and disabled does the reverse. Views are looked up through requireView, so calling this
     * after the view is destroyed throws IllegalStateException.
     */
    private fun updateButtons(enabled: Boolean) {
        if (enabled) {
            val layout = requireView().findViewById<RelativeLayout>(R.id.startPaceTestRl)
            layout.visibility = View.GONE
            val stop = requireView().findViewById<TextView>(R.id.stopPaceTest)
            stop.visibility = View.VISIBLE
        } else {
            val layout = requireView().findViewById<RelativeLayout>(R.id.startPaceTestRl)
            layout.visibility = View.VISIBLE
            val stop = requireView().findViewById<TextView>(R.id.stopPaceTest)
            stop.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pace_test_axiom2_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        val rv = requireView().findViewById<RecyclerView>(R.id.paceTestList)
        rv.setLayoutManager(LinearLayoutManager(getContext()))
        this.adapter = PaceTestResultAdapter(this.zones)
        rv.setAdapter(this.adapter)

        // The presenter is created only after the views exist, because its callbacks touch views
        // through requireView.
        this.presenter = PaceTestPresenter(this)

        this.presenter?.loadPaceTest()
    }

    fun bindClicks() {
        requireView().findViewById<TextView>(R.id.stopPaceTest)
            .setOnClickListener(View.OnClickListener { v: View? -> this.requestPaceTest(false) })
        requireView().findViewById<TextView>(R.id.startPaceTest)
            .setOnClickListener(View.OnClickListener { v: View? -> this.requestPaceTest(true) })
    }

    /**
     * This sends the requested state instead of toggling the current one. For example, tapping
     * start sends enabled true, and the buttons change only once the presenter reports the save.
     */
    private fun requestPaceTest(enabled: Boolean) {
        val req = PaceTestReq()
        req.paceTest = PaceTestInfo(enabled)
        this.presenter?.savePaceTest(req)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class PaceTestResultAdapter(data: MutableList<ZoneList>) :
        BaseQuickAdapter<ZoneList, BaseViewHolder>(
            R.layout.item_pace_test_result_axiom2_component,
            data
        ) {
        /**
         * A null item leaves the row unbound. A null zone passes null text to both fields.
         */
        override fun convert(helper: BaseViewHolder, list: ZoneList?) {
            if (list != null) {
                val zone = list.zone
                helper.setText(R.id.tv_area_name, zone?.name)
                val zone2 = list.zone
                helper.setText(R.id.tv_area_status, zone2?.result)
            }
        }
    }
}
