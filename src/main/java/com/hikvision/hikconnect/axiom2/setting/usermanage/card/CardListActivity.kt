/*
 * Shows the current device's card list and reloads it whenever cards may have changed: on
 * creation, when a launched screen returns RESULT_OK, and when a ConfigWithDefaults event is
 * posted. Loading and binding are done by the presenter, which also creates the adapter, stores it
 * in the adapter field and sets it on the RecyclerView.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityCardListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.adapter.CardListAdapter
import app.cardsetting.subscriber.ReadableModel
import app.ui.click.ClickHandler
import ezpm.device7.ConfigWithDefaults
import org.greenrobot.eventbus.EventBus
import ezpm.usermanage.CloudUserSearch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description 卡片列表
 */
class CardListActivity : BaseActivity(), ReadableModel {

    lateinit var binding: ActivityCardListAxiom2ComponentBinding

    var adapter: CardListAdapter? = null

    /**
     * Created on first use, which is the loadCards call at the end of onCreate, after the binding
     * exists.
     */
    internal val presenter: CardListPresenter by lazy { CardListPresenter(this, this) }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadCards()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.card)
        binding.titleBar.addDefaultBackButton()
        binding.titleBar.addRightButton(R.drawable.axiom2_add_device, ClickHandler(this, 1))
        binding.rvCard.layoutManager = LinearLayoutManager(this)
        // Paired with the unregister in onDestroy; without it EventBus would keep a reference to
        // the finished Activity.
        EventBus.getDefault().register(this)
        presenter.loadCards()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops this Activity from CloudUserSearch, which the presenter hands it to when it starts
        // a search.
        CloudUserSearch.unbindView(this)
    }

    /**
     * Delivered on the main thread because loadCards shows a waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: ConfigWithDefaults) {
        presenter.loadCards()
    }

    companion object {
        const val defaultCode = 0
    }
}
