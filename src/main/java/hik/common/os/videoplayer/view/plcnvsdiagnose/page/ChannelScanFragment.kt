/*
 * Runs a scan screen that starts a diagnosis for the device held by a view model shared with the
 * parent fragment. Once a non-empty task ID arrives, it waits, stores the ID and switches the
 * shared state to the result page. The binding is set in onCreateView before onViewCreated calls
 * initView.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import hik.common.os.videoplayer.databinding.FragmentScanDiagnoseBinding
import hik.common.os.videoplayer.view.plcnvsdiagnose.DalriMexDiagnoseViewModel
import hik.common.os.videoplayer.view.plcnvsdiagnose.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 通道诊断。
 *
 */
class ChannelScanFragment : Fragment() {
    private lateinit var binding: FragmentScanDiagnoseBinding

    /**
     * Scoped to the parent fragment, so the sibling pages read and write the same deviceId, taskId
     * and state.
     */
    internal val viewModule: DalriMexDiagnoseViewModel by viewModels( { requireParentFragment() })

    /**
     * 绑定关闭按钮，并开始诊断；收到任务 ID 后切换到诊断结果页
     */
    private fun initView() {
        binding.ivClose.setOnClickListener {
            viewModule.closeDialog()
        }
        lifecycleScope.launch {
            // A null deviceId is passed as an empty string. Null or empty task IDs are skipped.
            viewModule.startPlcDiagnose(viewModule.deviceId ?: "").collect { taskId ->
                if (!taskId.isNullOrEmpty()) {
                    delay(1000)
                    // Stored before the state change, so the result page can read it.
                    viewModule.taskId = taskId
                    viewModule.changeState(State.DIAGNOSE_RESULT)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScanDiagnoseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        val DEVICE_OFFLINE = "EZMIDWARE009007"
    }
}
