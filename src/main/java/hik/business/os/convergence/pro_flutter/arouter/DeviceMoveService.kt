package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceMoveService : IProvider {
    /**
     * Each movable device is a pair of two strings, and an empty list means there are none.
     */
    fun getMovableDevices(): List<Pair<String, String>>
}
