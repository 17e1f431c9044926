/*
 * Offers a button that opens `PaceTestResultActivity`, but only when zones are known. On click it
 * reads the zone list from `Axiom2DataManager`. An empty list shows an error toast and stops.
 */
package hik.business.os.convergence.alarmhost.projectmaintain.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import hik.business.os.convergence.R
import hik.business.os.convergence.alarmhost.projectmaintain.view.activity.PaceTestResultActivity
import hik.business.os.convergence.common.base.BaseFragment

class PaceTestFragment : BaseFragment() {
    companion object

    override fun initView(view: View?) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_pace_test

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.startPaceTest).setOnClickListener {
            val zoneList = Axiom2DataManager.getInstance().zoneList
            // The check runs on every click, so zones loaded after the view was created are seen.
            if (zoneList.isEmpty()) {
                showErrorToast(getString(R.string.no_zone))
                return@setOnClickListener
            }
            // The intent carries no extras.
            startActivity(Intent(context, PaceTestResultActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
