/*
 * Lets the user choose days from a list that arrives in the "intent_week_list" extra, with the
 * days already chosen coming from "intent_week_selected_list". The adapter changes mLinkedId
 * directly whenever a row is tapped. When the user goes back, the set is compared with a snapshot
 * taken at start, and a result is returned only if the selection changed.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityWeekendSelectAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.WeekInfo
import java.util.HashSet

class WeekendSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityWeekendSelectAxiom2ComponentBinding
    internal lateinit var mWeekendSelectAdapter: WeekendSelectAdapter
    /**
     * A separate copy taken at start, kept only for comparison with the edited set.
     */
    private lateinit var mLinkedOrgId: Set<String>
    /**
     * The same instance is given to the adapter, which adds and removes days in it.
     */
    internal lateinit var mLinkedId: HashSet<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeekendSelectAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.apply {
            setTitleRes(R.string.exclude_weekend)
            addBackButton {
                onBackPressed()
            }
        }
        val linkedList = intent.getParcelableArrayListExtra<WeekInfo>("intent_week_selected_list")
        mLinkedId = linkedList?.map { it.dayOfWeek }?.toHashSet() ?: hashSetOf()
        mLinkedOrgId = mLinkedId.toSet()
        // If this extra is missing, no adapter is created and the list is left empty.
        intent.getStringArrayListExtra("intent_week_list")?.let { weekList ->
            mWeekendSelectAdapter = WeekendSelectAdapter(this, weekList, this, mLinkedId)
            binding.weekendRv.layoutManager = LinearLayoutManager(this)
            binding.weekendRv.adapter = mWeekendSelectAdapter
        }


    }

    override fun onBackPressed() {
        // Set equality compares contents, so checking a day and then unchecking it sends back no
        // result.
        if (mLinkedOrgId != mLinkedId) {
            val i = Intent()
            val selectList = arrayListOf<WeekInfo>()
            // The result is always built in Sunday-to-Saturday order, whatever order the days were
            // toggled in. Entries other than these seven names are dropped.
            if (mLinkedId.contains("Sunday")) {
                selectList.add(WeekInfo("Sunday"))
            }
            if (mLinkedId.contains("Monday")) {
                selectList.add(WeekInfo("Monday"))
            }
            if (mLinkedId.contains("Tuesday")) {
                selectList.add(WeekInfo("Tuesday"))
            }
            if (mLinkedId.contains("Wednesday")) {
                selectList.add(WeekInfo("Wednesday"))
            }
            if (mLinkedId.contains("Thursday")) {
                selectList.add(WeekInfo("Thursday"))
            }
            if (mLinkedId.contains("Friday")) {
                selectList.add(WeekInfo("Friday"))
            }
            if (mLinkedId.contains("Saturday")) {
                selectList.add(WeekInfo("Saturday"))
            }
            i.putParcelableArrayListExtra("intent_week_selected_list", selectList)
            setResult(defaultResult, i)
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * -1 is the same value as Activity.RESULT_OK.
         */
        const val defaultResult = -1

    }

}
