package hik.common.os.arinfodisplay.viewmodel

import android.os.Looper

import androidx.lifecycle.MutableLiveData

/**
 * LiveData setValue的线程亲和只能为主线程，但回调线程可能是非主线程，不能直接调用setValue
 */
private fun <T> MutableLiveData<T>.setValueOnMain(newValue: T) {
    // On the main thread the value is set at once. Elsewhere postValue queues it for the main
    // thread.
    return if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = newValue
    } else {
        this.postValue(newValue)
    }
}
