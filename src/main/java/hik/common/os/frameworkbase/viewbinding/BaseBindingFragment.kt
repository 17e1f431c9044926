package hik.common.os.frameworkbase.viewbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment 基类
 *
 * The fragment counterpart of [BaseBindingActivity]: the subclass inflates its [ViewBinding] in
 * [onCreateBinding] and sets up its views in [onBindingCreated]; the binding lives from
 * onCreateView to onDestroyView.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    var binding: VB? = null

    abstract fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    open fun VB.onBindingCreated(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = onCreateBinding(inflater, container, savedInstanceState)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.onBindingCreated(savedInstanceState)
    }

    /**
     * Drops the view references; requireBinding throws after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView.
     */
    fun requireBinding(): VB {
        return checkNotNull(binding)
    }
}
