/*
 * One subscriber receives the results of background jobs for several screens and branches on type
 * in each callback. In onNext, type 0 loads area records into the area selection screen, type 2
 * passes a decoded QR result or a failure to the QR screen, and type 4 fills the repeater match
 * lists. Any other type is treated as a bitmap for the crop screen. On error and on completion,
 * each type closes its waiting dialog or loading UI. On completion, type 1 also copies cached
 * capabilities into the main presenter, and type 3 rebuilds the settings list on both paths. The
 * object passed in must be of the class each branch casts it to, or the cast throws.
 */
package ezpm.areaselect

import android.graphics.Bitmap
import android.view.View

import com.google.common.base.Optional
import com.google.zxing.Result
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodePresenter
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity

import app.model.DeviceCapStore
import ezpm.subscriber.SubscriberBase

// type selects which screen or presenter "any" is and how results are handled
class AreaSelectObserver(val any: Any,val type:Int) : SubscriberBase<Any>() {
    override fun onNext(o: Any) {
        when (type) {
            0-> {
                      @Suppress("UNCHECKED_CAST")
                      val areas = o as MutableList<ApRecord>
                      val presenter=any as AreaSelectPresenter
                      val view=presenter.view as AreaSelectActivity
                      view.areaList = areas
                      // position is the index the list scrolls to, and only the first area whose
                      // phone code is the one the screen was opened with is selected. With no
                      // match, selectedItem keeps its previous value and the list does not move.
                      var position = 0
                      // For example, with three records where only the second matches, the loop
                      // selects it and scrolls to index 1.
                      for (area in areas) {
                          if (view.selectPhoneKey == area.value) {
                              view.selectedItem = area
                              view.scrollToIndex(position)
                              break
                          }
                          position++
                      }
                      // The adapter's highlighted item is synced with the match, and the adapter
                      // is redrawn only when the two differ.
                      val adapter = view.adapter
                      val selected = view.selectedItem
                      if (adapter.selectedItem != selected) {
                          adapter.selectedItem = selected
                          adapter.notifyDataSetChanged()
                      }
                      // The adapter's own list is cleared and refilled in place, so the adapter
                      // keeps the same list object and only its contents change.
                      val listAdapter = view.adapter
                      val items = listAdapter.areas
                      items.clear()
                      items.addAll(areas)
                      listAdapter.notifyDataSetChanged()
                      // areaList was just set to areas, so an empty result hides the list and
                      // shows the empty view.
                      if (!view.areaList.isNullOrEmpty()) {
                          view.binding.areaEmptyLl.visibility = View.GONE
                          view.binding.noResultTv.visibility = View.GONE
                          view.binding.areaList.visibility = View.VISIBLE
                      } else {
                          view.binding.noResultTv.visibility = View.GONE
                          view.binding.areaEmptyLl.visibility = View.VISIBLE
                          view.binding.areaList.visibility = View.GONE
                      }
                  }
            // Types 1 and 3 ignore emitted values and act only on error and completion.
            1-> {}
            2-> {
                @Suppress("UNCHECKED_CAST")
                val optional = o as Optional<Result>
                val presenter=any as BaseQrCodePresenter
                val view=presenter.view
                (view as BaseActivity).dismissWaitingDialog()
                // An absent result is handled like an error: the screen reports that the local
                // image could not be parsed.
                if (optional.isPresent) {
                    val result = optional.get()
                    (presenter.view as BaseQrCodeActivity).handleDecode(result.text, null)
                } else {
                    (presenter.view as BaseQrCodeActivity).onParseLocalImgFailed()
                }

            }
            3-> {}
            // The new devices replace the contents of deviceList. selectedList is then reset to
            // hold the same devices, so both lists match when the activity is updated.
            4-> {
                @Suppress("UNCHECKED_CAST")
                val devices = o as List<Nothing>
                val presenter=any as RepeaterManualMatchPresenter
                presenter.deviceList.clear()
                val list=presenter.deviceList
                list.addAll(devices)
                val selectedList=presenter.selectedList
                selectedList.clear()
                selectedList.addAll(list)
                (presenter.hostView as RepeaterManualMatchActivity).updateDeviceList(selectedList)
            }
            else-> {
                // Type values outside 0 to 4 cast the emitted value to a bitmap and show it in the
                // crop screen's image view.
                val bitmap = o as Bitmap
                (any as CropActivity).binding.cropImage.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Each branch clears the loading state for its type. Type 2 also reports the parse failure,
     * and unknown types show a load failure toast.
     */
    override fun onError(e: Throwable) {
        when (type) {
            0-> {
                val presenter=any as AreaSelectPresenter
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            1-> (any as Axiom2MainActivity).hideLoadingUI()
            2->{
                val presenter=any as BaseQrCodePresenter
                val view=presenter.view
                (view as BaseActivity).dismissWaitingDialog()
                (presenter.view as BaseQrCodeActivity).onParseLocalImgFailed()

            }
            // Type 3 rebuilds the settings list whether the job fails or completes, so the screen
            // is filled on either path.
            3-> {
                val activity=any as Axiom2SettingActivity
                activity.presenter.buildSettingList()
            }
            4->{
                val presenter=any as RepeaterManualMatchPresenter
                (presenter.hostView as BaseActivity).dismissWaitingDialog()
            }
            else->(any as CropActivity).showToast(R.string.load_fail)
        }
    }
    /**
     * There is no else branch here, so types outside 0 to 4 do nothing on completion. Type 2 is
     * empty because onNext already dismissed its dialog.
     */
    override fun onComplete() {
        when (type) {
            0-> {
                val presenter=any as AreaSelectPresenter
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            1-> {
                val activity=any as Axiom2MainActivity
                val presenter=activity.getMainPresenter()
                // Capabilities are looked up by each class's fully qualified name. A missing key
                // leaves the matching presenter field null instead of throwing.
                val capMap=DeviceCapStore.capsByClassName
                presenter.alarmHostCap = capMap[AlarmHostCap::class.java.name] as AlarmHostCap?
                presenter.hostControlCap = capMap[HostControlCapResp::class.java.name] as HostControlCapResp?
                activity.hideLoadingUI()
            }
            2->{}
            3-> {
                val activity=any as Axiom2SettingActivity
                activity.presenter.buildSettingList()
            }
            4->{
                val presenter=any as RepeaterManualMatchPresenter
                (presenter.hostView as BaseActivity).dismissWaitingDialog()
            }
        }

    }

    private fun release() {
    }

    private fun cleanup() {

    }
}
