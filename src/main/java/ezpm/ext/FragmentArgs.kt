package ezpm.ext

import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * A fragment argument read once, on first use: the Serializable value that the starter put under
 * [key] (AddDeviceResultActivity puts the device's category and sub type with putSerializable for
 * AddDeviceSuccessFragment), or [default] when the arguments hold none. Written from those call
 * sites; requireArguments throws on a fragment started without arguments, as the fragment's other
 * argument readers do.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Fragment.obserableLazy(key: String, default: T): Lazy<T> = lazy {
    (requireArguments().getSerializable(key) as T?) ?: default
}
