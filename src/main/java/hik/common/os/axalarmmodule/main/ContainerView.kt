/*
 * Declares what a container screen supplies to its child views: a SystemDevicePresenter and hooks
 * for timing detail loading.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.utils.DetailLoadTracker

/**
 * 容器View
 */
interface ContainerView {
    fun hasSystemDevicePresenter(): SystemDevicePresenter
    fun getDetailLoadSession(): DetailLoadTracker.TimeConsumeSession?
    fun startDetailTimeConsumeOnce()
}
