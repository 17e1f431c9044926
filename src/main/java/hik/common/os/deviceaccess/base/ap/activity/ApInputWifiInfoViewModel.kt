/*
 * Forwards every call to one ApInputWifiInfoUseCase, so cached SSID and password reads and writes
 * go to ApBootBlock and outlive this view model.
 */
package hik.common.os.deviceaccess.base.ap.activity

import androidx.lifecycle.ViewModel

class ApInputWifiInfoViewModel : ViewModel(){

    private val useCase = ApInputWifiInfoUseCase()

    fun getCurrentWifiSSID():String? {
        return useCase.getCurrentWifiSSID()
    }

    fun getWifiPwd():String {
        return useCase.getWifiPwd()
    }
    fun getWifiSSID():String {
        return useCase.getWifiSSID()
    }

    fun isChangingNet():Boolean{
        return useCase.isChangingNet
    }

    fun saveWifiPwd(pwd:String){
        useCase.saveWifiPwd(pwd)
    }
    fun saveWifiSSID(wifiName:String){
        useCase.saveWifiSSID(wifiName)
    }
}
