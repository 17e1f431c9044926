package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment

import android.os.Bundle
import android.view.View
import ezpm.dialog10.ClickDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment

/**
 * @Description: 步测 (pace test): the start button opens PaceTestResultActivity, or shows a toast
 * when no zone is configured.
 */
class PaceTestFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_pace_test

    override fun initView(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.startPaceTest).setOnClickListener(ClickDispatcher(this, 3))
    }
}
