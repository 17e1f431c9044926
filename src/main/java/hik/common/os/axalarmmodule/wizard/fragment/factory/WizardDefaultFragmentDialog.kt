package hik.common.os.axalarmmodule.wizard.fragment.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.databinding.FragmentWizardDefaultTestAxalarmmoduleBinding

/**
 * Wizard step that WizardFragmentFactory shows for a wizard type it does not know: the plain
 * default test page, with no test of its own.
 */
class WizardDefaultFragmentDialog : BaseFragment() {

    companion object {
        fun newInstance(seq: String?) = WizardDefaultFragmentDialog().apply {
            arguments = Bundle().apply {
                putString("intent_sub_device_serial", seq)
            }
        }
    }

    private lateinit var binding: FragmentWizardDefaultTestAxalarmmoduleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWizardDefaultTestAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }
}
