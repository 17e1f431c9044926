package hik.business.os.convergence.component.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment counterpart of BindingActivity: the subclass inflates its binding in onCreateBinding,
 * fills it in onBindingCreated once the view exists, and the binding is dropped with the view.
 */
abstract class BindingFragment<T : ViewBinding> : Fragment() {

    var binding: T? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = onCreateBinding(inflater, container, savedInstanceState)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.onBindingCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs block only while the view's binding exists.
     */
    fun vb(block: (T) -> Unit) {
        binding?.let(block)
    }

    abstract fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T

    open fun T.onBindingCreated(savedInstanceState: Bundle?) {

    }
}
