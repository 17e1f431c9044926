package com.hikvision.hikconnect.axiom2.setting.communication.push.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentCloudPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushMultiItemAdapter
import ezpm.pushsetting.PushItemInfo
import app.util4.DeviceConfigCache as SessionHolder
import app.functions.SiteShareDispatchListener
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils2
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum

/**
 * Cloud push fragment.
 *
 */
class CloudPushFragment : BaseFragment() {

    internal var adapter: PushMultiItemAdapter? = null
    internal val items = mutableListOf<PushItemInfo>()

    internal val deviceId = SessionHolder.getInstance().currentKey

    internal var pageIndex = 0

    internal var pageSize = 0

    internal var currentItem: PushItemInfo? = null
    internal val selectedItems = mutableListOf<PushItemTypeEnum?>()
    internal var loader: ShareFileHelper? = null
    /** Set once a push row is toggled after the load. */
    internal var isChanged = false

    /**
     * The disconnect-report delay picker's listener. The picker built by the row click holds its
     * bounds in pageIndex (max) and pageSize (min): up to 3600 seconds the columns are minutes and
     * seconds, above that hours, minutes and seconds. A pick out of range is refused with a toast;
     * otherwise it goes into the delay row's editable value, which the save sends.
     */
    internal val delayTimeSelectListener = OnOptionsSelectListener { options1, options2, options3, _ ->
        val picker = loader ?: return@OnOptionsSelectListener
        val max = pageIndex
        val min = pageSize
        val seconds = if (max <= 3600) {
            picker.parseOption1(options1) * 60 + picker.parseOption2(options1, options2)
        } else {
            picker.parseOption1(options1) * 3600 + picker.parseOption2(options1, options2) * 60 +
                picker.parseOption3(options1, options2, options3)
        }
        if (seconds > max) {
            showToast(getString(R.string.max_time_range_format, CommonUtils2.formatDuration(max)))
        } else if (seconds < min) {
            showToast(getString(R.string.min_time_range_format, CommonUtils2.formatDuration(min)))
        } else {
            items.find { it.pushType == PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME }?.tempOption = seconds
            adapter?.notifyDataSetChanged()
        }
    }

    /** Called after each push row toggle (CloudPushSubscriber); its effect is in no file. */
    internal fun setupLeftBtn() {
    }

    private var _binding: FragmentCloudPushAxiom2ComponentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCloudPushAxiom2ComponentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvCloud.layoutManager = LinearLayoutManager(activity)

        binding.tvSave.setOnClickListener(SiteShareDispatchListener(this, 20))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the request sent with RESULT_CODE is applied; a cancel
        // leaves the marks unchanged.
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK) {
            val bundle = data?.getStringArrayListExtra(ImportantPushActivity.KEY_SELECTED_EVENTS)
            // Only the first item holding important items is updated. Each entry is marked when its
            // type name is in the returned list; a missing list unmarks all.
            items.filter { item -> item.important != null }.firstOrNull()?.important?.forEach {
                it.temp = bundle?.contains(it.pushType?.name) == true
            }
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        const val RESULT_CODE = 1001
    }
}
