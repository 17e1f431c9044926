/*
 * Hosts the FTP settings screen: onCreate inflates the view binding, sets the title and back
 * button, and wires a reload button and a radio group that switches the view pager between page 0
 * and page 1. FTPPresenter, given this activity as its FtpView, does the loading, first at the end
 * of onCreate and again on each reload click.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityFtpAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp

import ezpm.arcconfig.ConfigPagerAdapter
import ezpm.ftp.FtpView

class FTPActivity : BaseActivity(), FtpView {
    /**
     * Built on first access; in onCreate that is the final loadFtpData call, after the binding and
     * listeners are set up.
     */
    internal val presenter: FTPPresenter by lazy { FTPPresenter(this@FTPActivity) }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal val items = arrayListOf<FTPNotificationResp>()
    var pagerAdapter: ConfigPagerAdapter? = null
    lateinit var binding: ActivityFtpAxiom2ComponentBinding

    /** Hides the FTP tabs and shows the reload layout. */
    fun showFtpLayout() {
        with(binding) {
            rgFtp.visibility = View.GONE
            viewPager.visibility = View.GONE
            btnSave.visibility = View.GONE
            rlyLoad.visibility = View.VISIBLE

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so calling showFtpLayout or touching any view before this line
        // throws UninitializedPropertyAccessException.
        binding = ActivityFtpAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.ax2_ftp_setting)
        binding.titleBar.addDefaultBackButton()
        binding.btnLoad.setOnClickListener {
            presenter.loadFtpData()
        }

        // Only the two known button ids move the pager; any other checked id leaves the current
        // page unchanged.
        binding.rgFtp.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_ftp1 -> {
                    binding.viewPager.currentItem = 0
                }
                R.id.rb_ftp2 -> {
                    binding.viewPager.currentItem = 1
                }
            }
        }
        binding.rbFtp1.setText(R.string.ax2_preferred_ftp)
        binding.rbFtp2.setText(R.string.ax2_alternated_ftp)
        binding.btnSave.setOnClickListener {
        }

        presenter.loadFtpData()


    }

}
