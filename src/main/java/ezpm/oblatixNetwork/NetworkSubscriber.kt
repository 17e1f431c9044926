/*
 * Receives the results of loading the oblatix network settings and turns them into screen state.
 * onNext stores each network bean or capability object on the presenter as it arrives, and
 * onComplete reads both back to fill the activity's fields and views, so it relies on onNext
 * having run first; either value may still be null at that point. The activity fields it sets
 * (type list, polling flag and rate, account text, selected type) are the ones
 * NetworkClickListener later reads. onError flips the visibility of the same two views that
 * onComplete sets.
 */
package ezpm.oblatixNetwork

import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.NetworkOBLATIXBean
import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkPresenter
import com.hikvision.hikconnect.axiom2.setting.model.OblatixNetworkTypeEnum

import app.hosting.siteid.MultiTextWatcher
import app.util4.CommonUtils2
import app.util4.CommonUtils3
import ezpm.subscriber.BaseISAPISubscriber

class NetworkSubscriber(val presenter: OblatixNetworkPresenter, view: NetworkTypeSelector) :
    BaseISAPISubscriber<Any>(view, true) {
    /**
     * Hides the waiting dialog; onComplete calls this before touching any views.
     */
    override fun finally_() {
        (presenter.view as BaseActivity).dismissWaitingDialog()
    }

    override fun onComplete() {
        finally_()
        val axiomView = presenter.view
        val bean = presenter.networkBean
        val pair = presenter.networkCap
        val oblatixNetworkActivity: OblatixNetworkActivity = axiomView as OblatixNetworkActivity
        // On success binding.c is hidden and binding.i shown, the opposite of what onError does.
        oblatixNetworkActivity.binding.c.setVisibility(View.GONE)
        oblatixNetworkActivity.binding.i.setVisibility(View.VISIBLE)
        oblatixNetworkActivity.oblatixNetworkCap = pair
        oblatixNetworkActivity.pollingEnabled = bean?.periodicTestEnabled
        oblatixNetworkActivity.networkTypeText = bean?.accountNumber
        if (!oblatixNetworkActivity.networkTypeText.isNullOrEmpty()) {
            oblatixNetworkActivity.binding.f
                .setVisibility(View.VISIBLE)
        } else {
            oblatixNetworkActivity.binding.f
                .setVisibility(View.GONE)
        }
        oblatixNetworkActivity.binding.b.setText(oblatixNetworkActivity.networkTypeText)
        oblatixNetworkActivity.binding.b.addTextChangedListener(
            MultiTextWatcher(
                oblatixNetworkActivity,
                17
            )
        )
        oblatixNetworkActivity.pollingRate = bean?.periodicTestTime
        // The rate is raised to the capability minimum (10 when none is given) if it falls below
        // it; a missing bean rate counts as 0, so it also becomes the minimum. For example, a rate
        // of 5 with a minimum of 30 becomes 30.
        if ((bean?.periodicTestTime ?: 0) < (pair?.periodicTestTime?.min ?: 10)) {
            oblatixNetworkActivity.pollingRate = pair?.periodicTestTime?.min ?: 10
        }
        // The comma-separated opt string is split into keys; the result is null when the
        // capability lacks it, which makes the click listener offer every enum type instead.
        val list: List<String>? =
            pair?.netWork?.opt?.split(",")

        oblatixNetworkActivity.networkTypeList = list

        // Falls back to wiredDefault when there is no bean or its key is not recognised.
        val entity: OblatixNetworkTypeEnum? =
            (if (bean != null) OblatixNetworkTypeEnum.findByKeyString(bean.netWork) else null)
                ?: OblatixNetworkTypeEnum.wiredDefault
        var text = ""
        if (entity != null) {
            oblatixNetworkActivity.networkType = entity
            text = oblatixNetworkActivity.getNetworkTypeLabel(entity)
            oblatixNetworkActivity.binding.m.setText(oblatixNetworkActivity.getString(entity.tipsId))
        }
        oblatixNetworkActivity.binding.k.setText(text)
        // The polling rows appear only when the capability reports periodicTestEnabled; when
        // polling is off, only binding.h is hidden and the rate text is still filled.
        if (pair?.periodicTestEnabled != null) {
            oblatixNetworkActivity.binding.g.setVisibility(View.VISIBLE)
            if (bean?.periodicTestEnabled == true) {
                oblatixNetworkActivity.binding.d.setImageResource(R.drawable.autologin_on)
                oblatixNetworkActivity.binding.h.setVisibility(View.VISIBLE)
                val txt: TextView = oblatixNetworkActivity.binding.l
                // The rate shown is the clamped pollingRate, else the capability minimum, else 10
                // seconds.
                val min = oblatixNetworkActivity.pollingRate ?: pair?.periodicTestTime?.min ?: 10
                txt.text =
                    CommonUtils2.formatDuration(min)
            } else {
                oblatixNetworkActivity.binding.h.setVisibility(View.GONE)
                oblatixNetworkActivity.binding.l.text =
                    CommonUtils2.formatDuration(
                        oblatixNetworkActivity.pollingRate ?: pair?.periodicTestTime?.min ?: 10
                    )
            }
        } else {
            oblatixNetworkActivity.binding.h.setVisibility(View.GONE)
            oblatixNetworkActivity.binding.g.setVisibility(View.GONE)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val oblatixNetworkActivity: OblatixNetworkActivity =
            presenter.view as OblatixNetworkActivity
        oblatixNetworkActivity.binding.c.setVisibility(View.VISIBLE)
        oblatixNetworkActivity.binding.i.setVisibility(View.GONE)
    }

    override fun onNext(t: Any) {
        // Values of any other type are ignored.
        if (t is NetworkOBLATIXBean) {
            presenter.networkBean = t
            OblatixNetworkTypeEnum.findByKeyString(t.netWork)
        } else if (t is OBLATIXNetworkCap) {
            presenter.networkCap = t
            // The capability is also stored on CommonUtils3, besides the presenter.
            CommonUtils3.oblatixNetworkCap = t
        }
    }
}
