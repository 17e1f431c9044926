/*
 * Lets the user mark which event types count as important and returns that choice to its caller.
 * The caller passes every event type name and the names already selected as two string lists, and
 * each name becomes one switchable row. A switch click flips that row's temp flag and redraws the
 * list. The confirm button returns the names of the rows whose temp flag is set, under the same
 * selected-events key with RESULT_OK, and then closes the screen.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityImportantPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushMultiItemAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import ezpm.pushsetting.PushItemInfo

/**
 * 重要事件设置界面
 *
 */
class ImportantPushActivity : BaseActivity() {

    private lateinit var binding: ActivityImportantPushAxiom2ComponentBinding
    private var adapter: PushMultiItemAdapter? = null
    internal val items = arrayListOf<PushItemInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportantPushAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val initItems = intent.getStringArrayListExtra(KEY_ALL_EVENTS)
        val enableItems = intent.getStringArrayListExtra(KEY_SELECTED_EVENTS)
        // Rows follow the order of the all-events list, and a missing list gives no rows.
        // PushItemTypeEnum.valueOf throws IllegalArgumentException for any name that is not an
        // enum constant. The flag passed in is true only when the selected list exists and
        // contains the name.
        initItems?.forEach {
            items.add(
                PushItemInfo(
                    PushItemTypeEnum.valueOf(it),
                    enableItems?.contains(it) ?: false
                )
            )
        }
        binding.titleBar.run {
            setTitleRes(R.string.ax2_alarm_tamper_mark)
            addDefaultBackButton()
            addRightButton(R.drawable.title_confirm) { finishWithResult() }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = PushMultiItemAdapter(this, items).also { it.finishInitialize() }.also { adapter ->
            adapter.setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position) as PushItemInfo
                // These rows are not important ones, so PushMultiItemProvider registers their clicks on iv_switch.
                if (view.id != R.id.iv_switch) return@setOnItemChildClickListener
                // Toggling changes only the in-memory item. Only the confirm button's
                // finishWithResult sends the checked rows back.
                item.temp = !item.temp
                adapter.notifyDataSetChanged()
            }
        }
        binding.recyclerView.adapter = adapter
    }

    /** Returns the names of the checked events as the result. */
    private fun finishWithResult() {
        // Rows whose pushType is null are dropped, and the result keeps the row order.
        val checkedList = items.filter { it.temp }.mapNotNull { it.pushType?.name }
        val bundle = Intent().putStringArrayListExtra(KEY_SELECTED_EVENTS, ArrayList(checkedList))
        setResult(Activity.RESULT_OK, bundle)
        finish()
    }

    companion object {
        const val KEY_ALL_EVENTS = "key_all_events"
        /**
         * The same key is used for the incoming selection and the returned one, and
         * CloudPushFragment.onActivityResult reads it from the result.
         */
        const val KEY_SELECTED_EVENTS = "key_selected_events"
    }
}
