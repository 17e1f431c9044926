package app.main

/**
 * The main page's service, written from its one caller: AddProxyDeviceServiceImpl.backToSite
 * clears the selected device once the device detail page is closed and the site list refreshes.
 * It holds that selection; what the main page does with it beyond holding it is in no file.
 */
class MainPageService private constructor() {

    private var selectedDevice: Any? = null

    fun setSelectedDevice(device: Any?) {
        selectedDevice = device
    }

    companion object {
        private val instance = MainPageService()

        @JvmStatic
        fun getInstance(): MainPageService = instance
    }
}
