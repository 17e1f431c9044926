/*
 * Keeps one shared DataManager that passes each notifyDataUpdate call to every registered
 * listener, in registration order. Callers register listeners first, and each listener then
 * receives the request type, device and key details unchanged.
 */
package hik.common.os.deviceconfigwebview.data

class DataManager private constructor() {

    object Holder {
       val INSTANCE = DataManager()
    }

    companion object {
        val instance: DataManager = Holder.INSTANCE
    }

    //支持的监听类型
    private val requestListenerTypes: MutableList<RequestListenerType> = ArrayList()
    //监听者
    private val listeners: MutableList<DataRequestUpdateListener> = ArrayList()

    init {
        requestListenerTypes.add(RequestListenerType.OTAPAttributeSet)
    }

    public fun addRequestListenerType(requestListenerType: RequestListenerType){
        // Duplicate types are ignored, so each type appears at most once.
        if (!requestListenerTypes.contains(requestListenerType)){
            requestListenerTypes.add(requestListenerType)
        }
    }

    public fun notifyDataUpdate(requestListenerType: RequestListenerType, deviceSerial: String, domain: String, key: String, localIndex: String, resourceType: String, value: String, responseValue: String? = null){
        for (listener in listeners){
            listener.onRequestDataUpdated(requestListenerType, deviceSerial, domain, key, localIndex, resourceType, value, responseValue)
        }
    }

    public fun registerListener(listener: DataRequestUpdateListener){
        // A listener already present is not added again, so it gets one callback per update;
        // removal matches by equals.
        if (!listeners.contains(listener)){
            listeners.add(listener)
        }
    }

    public fun unRegisterListener(listener: DataRequestUpdateListener){
        listeners.remove(listener)
    }
}
