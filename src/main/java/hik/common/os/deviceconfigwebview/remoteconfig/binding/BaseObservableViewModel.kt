/*
 * Lets a ViewModel act as a data binding Observable: bound views register callbacks, and
 * subclasses call notifyChange or notifyPropertyChanged to push updates through one shared
 * registry.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.binding

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

open class BaseObservableViewModel : ViewModel(), Observable {

    private var callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.run { remove(callback) }
    }

    fun notifyChange() {
        // Field id 0 signals that all properties may have changed.
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

}
