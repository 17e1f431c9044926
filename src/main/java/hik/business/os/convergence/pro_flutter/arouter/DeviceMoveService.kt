package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceMoveService : IProvider {
    /**
     * Each movable device is a map of two strings (s_czKey, s_czValue), and an empty list means
     * there are none.
     */
    fun getMovableDevices(): List<Map<String, String>>
}
