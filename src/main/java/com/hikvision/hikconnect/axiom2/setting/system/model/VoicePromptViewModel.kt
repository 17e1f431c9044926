/*
 * Holds a nullable voice prompt LiveData and drops the reference when the ViewModel is cleared.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VoicePromptViewModel: ViewModel() {
    var voicePrompt: MutableLiveData<Any>? = null
    override fun onCleared() {
        super.onCleared()
        voicePrompt = null
    }
}
