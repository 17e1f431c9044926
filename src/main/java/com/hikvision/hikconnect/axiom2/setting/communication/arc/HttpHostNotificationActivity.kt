/*
 * Screen that lists HTTP host configurations for the current device. onCreate inflates the view
 * binding, wires the title bar and the two buttons, then asks the lazily built presenter to load.
 * The presenter later hands the fetched list back through showHttpHosts, which builds the adapter
 * once and only refreshes it afterwards.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import app.channel2.HttpHostConfig
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityHttpHostAxiom2ComponentBinding

import ezpm.arcconfig.FormObserver
import ezpm.arcconfig.HostNotificationClickListener
import ezpm.arcconfig.HttpHostListAdapter
import ezpm.dialog9.ActionSheetListDialog2

import kotlin.lazy

class HttpHostNotificationActivity : BaseActivity(), FormObserver {
    internal var index = 0
    internal var helper: ActionSheetListDialog2? = null
    private var adapter: HttpHostListAdapter? = null
    /**
     * Built on first access of presenter, which happens in onCreate after the binding is set. This
     * activity serves as both the form observer and the context.
     */
    private val presenterLazy = lazy {
        HttpHostNotificationPresenter(this, this)
    }
    val presenter: HttpHostNotificationPresenter by presenterLazy

    lateinit var binding: ActivityHttpHostAxiom2ComponentBinding

    internal val items = ArrayList<Any>()

    /**
     * The first call binds the given list to a new adapter and reveals the operation bar. Later
     * calls ignore their argument and only notify the adapter, so new data shows only when the
     * first list object itself was changed.
     */
    fun showHttpHosts(list: ArrayList<HttpHostConfig>) {
        if (adapter == null) {
            binding.lyOperate.visibility = View.VISIBLE

            adapter = HttpHostListAdapter(list, this, this)
            binding.listView.adapter = adapter

            return
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHttpHostAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        presenter.loadHttpHosts()
    }

    private fun initView() {
        binding.titleBar.setTitleRes(R.string.ax2_httphosts)
        binding.titleBar.addDefaultBackButton()

        binding.btnSave.setOnClickListener(HostNotificationClickListener(this, 0))
        binding.btnRestore.setOnClickListener(HostNotificationClickListener(this, 1))
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }

}
