package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import app.model.DeviceCapStore

// Shared singleton that stores a keypad capability response in the local cap store.
val KeypadCapSaver: (IsapiData) -> Unit =
    { data -> DeviceCapStore.saveCap(KeypadCapResp::class.java, data) }
