/*
 * Shows a grid of device subcategories for the code held in the companion deviceType. That one
 * code picks both the screen title and the int values handed to DeviceTypeAdapter2. Codes 9, 15,
 * 10, 11 and 18 each have their own title and values. Any other code keeps the generic choose-type
 * title and gets an empty list. initView reads the code once, so it must be set before the view is
 * created.
 */
package hik.business.os.convergence.feature.device.config.ui.subcategory

import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import device.type.DeviceTypeAdapter2
import device.type.DeviceTypeListener
import ezpm.uiactions.ViewClickDispatcher
import app.widget.IndexedHandler

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment

open class DeviceSubcategoryFragment : BaseFragment() {

    companion object {
        /**
         * Shared by all instances. It is read only in initView, so changing it later does not
         * refresh a view already built.
         */
        var deviceType = 0
        var subcategoryListener: DeviceTypeListener? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.device_config_subcategory_layout
    }

    override fun initView(rootView: View) {
        var title = getString(R.string.kOSCVGChooseDeviceType)
        // Unmatched codes, including the default 0, keep the generic title.
        when (deviceType) {
            9 -> {
                title = getString(R.string.kOSCVGAccessControlDevice)
            }
            15 -> {
                title = getString(R.string.hpp_detect_radar_name)
            }
            10 -> {
                title = getString(R.string.kOSCVGDoorbell)
            }
            11 -> {
                title = getString(R.string.kOSCVGWirelessOblatixCamera)
            }
            18 -> {
                title = getString(R.string.hpp_audio_name)
            }
            else -> {
                //do nothing
            }
        }

        val layoutTitle = rootView.findViewById<RelativeLayout>(R.id.title_bar)
        val titleText = layoutTitle.findViewById<TextView>(R.id.hi_portal_title_text)
        titleText.text = title
        val backImage = layoutTitle.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        // The back arrow goes to ViewClickDispatcher with this fragment and index 26.
        backImage.setOnClickListener(ViewClickDispatcher(this, 26))

        deviceTypeList = rootView.findViewById(R.id.device_type_list)
        // Local copy of the companion value, so the title choice and the value choice both see the
        // same code.
        val deviceType = deviceType
        val deviceTypeAdapter = DeviceTypeAdapter2(0);
        // Each array is passed to the adapter in this order. For example, deviceType 15 yields [5,
        // 4], and an unknown type yields an empty array, so the grid shows nothing.
        val array = when (deviceType) {
            9 -> {
                intArrayOf(2, 3, 1)
            }
            15 -> {
                intArrayOf(5, 4)
            }
            10 -> {
                intArrayOf(7, 8, 6)
            }
            11 -> {
                intArrayOf(10, 11, 9)
            }
            18 -> {
                intArrayOf(13, 12)
            }
            else -> intArrayOf()
        }
        deviceTypeAdapter.values = array
        deviceTypeAdapter.clickListener = IndexedHandler(20)
        deviceTypeList.adapter = deviceTypeAdapter
        // This assignment, made after the adapter is attached, replaces the earlier
        // IndexedHandler(20) on the same adapter.
        deviceTypeAdapter.clickListener = IndexedHandler(21)
    }

    /**
     * Assigned in initView; reading it earlier throws.
     */
    lateinit var deviceTypeList: GridView
}
