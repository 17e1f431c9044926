/*
 * Holds the bind state for ServicerActivity as two LiveData strings, the result and an error
 * message, plus one optional Rx subscription that is disposed when the ViewModel is cleared.
 */
package hik.business.os.convergence.feature.me.servicer.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

class BindDppViewModel: ViewModel(){

    var disposable: Disposable?  = null

    val bindResult = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        // The subscription is disposed here because the ViewModel can outlive the activity across
        // configuration changes.
        disposable?.dispose()
    }
}
