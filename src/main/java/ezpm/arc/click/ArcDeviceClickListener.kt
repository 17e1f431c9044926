/*
 * Handles clicks on one row of the ARC device list, choosing its action by an integer type fixed
 * at construction; the model-taking constructor sets type 0, which does nothing. Types 2 and 3
 * forward the row's adapter position to the adapter's activate callback. Type 1 may show an
 * authorization toast. Any other type asks the host activity's presenter to refresh that row's
 * device status. The adapter, callback and activity are all read through the holder at click time.
 */
package ezpm.arc.click

import android.view.View
import app.chat.SiteHelper
import ezpm.arc.ArcServiceManagePresenter
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel

class ArcDeviceClickListener : View.OnClickListener {
    val mType: Int
    val mHolder: ArcActivateDeviceViewHolder

    constructor(holder: ArcActivateDeviceViewHolder, type: Int){
        mType = type
        mHolder = holder
    }

    constructor(holder: ArcActivateDeviceViewHolder, model: ArcActivateDeviceModel){
        mType = 0
        mHolder = holder
    }

    override fun onClick(v: View) {
        when(mType){
            0-> {
                // No action for this type.
            }
            1-> {
                val adapter = mHolder.adapter
                val cb = adapter.activateCallback
                if (cb != null) {
                    // type becomes 1 when a site model has a valid transfer flag, and 2 only when
                    // that fails and arcModel is null. Only 2 acts, showing the toast when the
                    // position is inside the activity adapter's data and that item has ARC
                    // disabled.
                    var type = 0
                    if (adapter.siteModel != null && SiteHelper.isValidTypeFlag(adapter.siteModel!!.siteTransferState)) {
                        type = 1
                    } else if (adapter.arcModel == null) {
                        type = 2
                    }

                    val position = mHolder.adapterPosition

                    (cb.activity as ArcServiceManageActivity).apply {
                        when(type){
                            2-> {
                                if (arcAdapter!!.data.size > position) {
                                    if (!(arcAdapter!!.data[position] as ArcActivateDeviceModel).isEnableArc) {
                                        CommonUtils2.showLongToast(this, getString(R.string.kOSCVGPleaseAuthorizeArcFirst))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2-> {
                // The `!!` throws if the activate callback has not been set.
                mHolder.adapter.activateCallback!!.onItemClicked(mHolder.adapterPosition)

            }
            3-> {
                mHolder.adapter.activateCallback!!.onItemClicked(mHolder.adapterPosition)
            }
            else-> {
                // The serial falls back to an empty string when the activity's adapter or its item
                // at the position is null.
                val cb = mHolder.adapter.activateCallback
                val position = mHolder.adapterPosition
                val act = (cb!!.activity as ArcServiceManageActivity)
                (act.mPresenter as ArcServiceManagePresenter).refreshArcStatus(position, (act.arcAdapter?.data?.get(position) as ArcActivateDeviceModel?)?.deviceSerial ?: "")
            }
        }
    }
}
