/*
 * Shows the walk-test results screen: it checks whether walk test is on, turns it on if needed,
 * then lists each zone's pass or fault status. The activity and a PaceTestPresenter call back and
 * forth: init asks for the test info, handlePaceTestInfo or handleTestEnabled asks for results,
 * and showResults fills the list. zoneItems is shared between showResults, which rewrites it, and
 * the adapter, which reads it. Both stop buttons send a disable request and then close the page.
 */
package hik.business.os.convergence.alarmhost.projectmaintain.view.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestInfo
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResult
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshListView
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.PullToRefreshHeader

import hik.business.os.convergence.R
import hik.business.os.convergence.alarmhost.projectmaintain.contract.pacetest.PaceTestView
import hik.business.os.convergence.alarmhost.projectmaintain.presenter.PaceTestPresenter
import hik.business.os.convergence.common.base.BaseMvpActivity
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.utils.ToastUtils

class PaceTestResultActivity : BaseMvpActivity<PaceTestPresenter>(), PaceTestView {
    /**
     * Backing list for the adapter; the adapter keeps this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private val zoneItems = ArrayList<PaceTestItem>()

    private var adapter:PaceTestListAdapter?=null

    override fun showError3(errorInfo: ErrorInfo?) {
        errorInfo?.let { ToastUtils.showToast(this,it.errorMessage) }
    }

    override fun getLayoutId():Int = R.layout.activity_pace_test_result

    /**
     * Starts with the loading layout showing and the list hidden until the presenter reports that
     * walk test is on.
     */
    override fun init() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.kOSCVGWalkTestResults)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<LinearLayout>(R.id.pace_test_loading_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.pace_test_list_layout).visibility = View.GONE

        findViewById<TextView>(R.id.stopPaceTest).setOnClickListener{
            startPaceTest(enable = false)
            finish()
        }

        findViewById<TextView>(R.id.stopPaceTestList).setOnClickListener{
            startPaceTest(enable = false)
            finish()
        }

        // The list is set up before the presenter exists; the refresh lambda reads presenter only
        // when a pull happens, so it uses the one assigned below.
        initListView()

        presenter = PaceTestPresenter()
        presenter.attachView(this)
        presenter.getPaceTestInfo()
    }

    /**
     * Switches back to the loading layout and hides the list.
     */
    override fun adjustTitlePadding() {
        findViewById<LinearLayout>(R.id.pace_test_loading_layout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.pace_test_list_layout).visibility = View.GONE
    }

    /**
     * Hides the loading layout and shows the result list.
     */
    override fun createLoadingDialog() {
        findViewById<LinearLayout>(R.id.pace_test_loading_layout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.pace_test_list_layout).visibility = View.VISIBLE
    }

    /**
     * A null info or enabled false counts as off and triggers an enable request; the reply then
     * comes through handleTestEnabled.
     */
    override fun handlePaceTestInfo(paceTestInfo: PaceTestInfo?) {

        if (paceTestInfo?.enabled == true) {
            createLoadingDialog()
            presenter.getPaceTestResult()
        } else {
            startPaceTest(enable = true)
        }
    }

    /**
     * If walk test is still off, pull-to-refresh is turned off so no result requests are made.
     */
    override fun handleTestEnabled(enabled: Boolean) {
        if (enabled) {
            createLoadingDialog()
            presenter.getPaceTestResult()
        } else {
            findViewById<PullToRefreshListView>(R.id.pace_test_result_listview).setMode(IPullToRefresh.Mode.DISABLED)
        }
    }

    override fun closePage() {
      finish()
    }

    /**
     * A false value leaves the page open.
     */
    override fun finishOnSuccess(success: Boolean) {
        if(success) {
            finish()

        }
    }

    private fun initListView() {
        val listView = findViewById<PullToRefreshListView>(R.id.pace_test_result_listview)
        listView.setLoadingLayoutCreator(LoadingLayoutCreator())
        listView.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        listView.setOnRefreshListener { _, _ ->
            presenter.refreshPaceTestResult()
        }
        // The adapter gets zoneItems itself, which lets notifyDataSetChanged in showResults show
        // the refilled items.
        adapter = PaceTestListAdapter(this, zoneItems)
        listView.setAdapter(adapter!!)
    }

    /**
     * 设置步测功能是否开启
     *
     * @param enable 是否开启
     */
    private fun startPaceTest(enable: Boolean) {
        // Wraps the on or off flag in a PaceTestReq and sends it through the presenter; the stop
        // buttons call finish right after without waiting for a reply.
        val paceTest = PaceTestReq()
        paceTest.setPaceTest(PaceTestInfo(enable))
        presenter?.setPaceTest(paceTest)
    }

    /**
     * The refresh spinner stops first, so a pull that returns no zones still ends.
     */
    override fun showResults(paceTestResult: PaceTestResult?) {
        findViewById<PullToRefreshListView>(R.id.pace_test_result_listview).onRefreshComplete()
        val zoneList = paceTestResult?.zoneList
        // A null or empty zone list returns early, so rows from an earlier result stay on screen.
        if (null == zoneList || zoneList.isEmpty()) {
            return
        }
        zoneItems.clear()
        val deviceList = Axiom2DataManager.getInstance().getDeviceList()
        // Rows follow device-list order, and a device is matched to a zone when their ids are
        // equal. Example: devices with ids 3 and 5 and zones with ids 5 and 3 give rows for 3 and
        // then 5. A zone with no matching device is left out.
        for (deviceInfo in deviceList) {
            paceTestResult?.zoneList.orEmpty().forEach {
                val iZone = it.zone
                val currentZoneId = deviceInfo.id
                if (null != iZone && currentZoneId == iZone.id) {
                    zoneItems.add(PaceTestItem(deviceInfo, iZone))
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    inner class PaceTestListAdapter(private val mContext: Context, private val mItems: List<PaceTestItem>) : BaseAdapter() {

        override fun getCount(): Int = mItems.size

        override fun getItem(position: Int):Any = mItems[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Recycles rows through a ViewHolder stored in the view tag, so the child views are looked
         * up only when a row is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val viewHolder:ViewHolder
            val view = if (null == convertView) {
                val view:View = LayoutInflater.from(mContext).inflate(R.layout.item_pace_test_result, parent, false)
                viewHolder = ViewHolder(
                    view.findViewById(R.id.iv_zone_image),
                    view.findViewById(R.id.tv_zone_name),
                    view.findViewById(R.id.tv_zone_subsystem),
                    view.findViewById(R.id.tv_zone_status)
                )

                view.tag = viewHolder
                view
            } else {
                viewHolder = convertView.tag as ViewHolder
                convertView
            }

            val deviceInfo = mItems[position].deviceInfo
            val zone = mItems[position].zone

            // Picks the image from the model enum's large image, falls back to the detector type's
            // image, and uses 0 if neither is found.
            viewHolder.imageView.setImageResource(
                    ExtDeviceModelEnum.getByModel(deviceInfo.model)?.largeImg
                            ?:deviceInfo.detectorType?.imgId?:0
            )
            // Displays the zone number one higher than its id: zone id 0 is passed to the format
            // string as 1.
            viewHolder.nameView.text = "${zone?.name}_${mContext.getString(R.string.zone_name_format, zone!!.id + 1)}"
            val result = zone?.result?:""
            // A result that starts with "pass" in any case, such as "PASS" or "passed", shows as
            // normal. Any other value, including a missing one that becomes "", shows as
            // breakdown.
            if (isPassResult(result)) {
                viewHolder.statusView.text = getString(R.string.normal)
                viewHolder.statusView.setTextColor(resources.getColor(R.color.pace_test_normal_color))
            } else {
                viewHolder.statusView.text = getString(R.string.zone_status_breakdown)
                viewHolder.statusView.setTextColor(resources.getColor(R.color.pace_test_abnormal_color))
            }
            viewHolder.subsystemView.text = deviceInfo.subSysName

            return view
        }

        private fun isPassResult(result: String): Boolean =
                result.startsWith("pass", ignoreCase = true)


        inner class ViewHolder (
            val imageView: ImageView,
            val nameView: TextView,
            val subsystemView: TextView,
            val statusView: TextView
                    )

    }

    /**
     * Supplies the pull-to-refresh loading view.
     */
    class LoadingLayoutCreator : PullToRefreshBase.LoadingLayoutFactory() {

        override fun createLoadingLayout(context: Context, fromStart: Boolean, orientation: PullToRefreshBase.Orientation): com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout {
            // Returns a PullToRefreshHeader for every direction and orientation, since fromStart
            // and orientation are ignored.
            return PullToRefreshHeader(context) as com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading.LoadingLayout
        }
    }
}
