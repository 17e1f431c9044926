package hik.pm.business.switches.view

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer
import hik.pm.business.switches.databinding.ActivityTopologyBinding
import hik.pm.business.switches.view.graph.NodeGraph
import hik.pm.business.switches.viewmodel.LoadResult

/**
 * Observes TopologyViewModel.resultLiveData for TopologyActivity. Written from its caller and the
 * classes it hands on to: the loading dialog is shown while a load runs and closed when it ends;
 * a loaded graph goes into the screen's GraphView through a TopoGraphAdapter whose node taps,
 * fold/unfold taps and root change are the screen's GraphItemClickListener,
 * GraphNodeClickListener and RootSelectAction; a failed load shows the fail layout.
 */
internal class TopologyLoadObserver(
    private val loadingDialog: Dialog,
    private val activity: TopologyActivity,
    private val binding: ActivityTopologyBinding
) : Observer<LoadResult<NodeGraph?>> {

    override fun onChanged(value: LoadResult<NodeGraph?>) {
        when (value) {
            is LoadResult.Loading -> loadingDialog.show()
            is LoadResult.Success -> {
                loadingDialog.dismiss()
                binding.failLayout.visibility = View.GONE
                val graph = value.data ?: return
                val adapter = TopoGraphAdapter(graph)
                adapter.onItemClick = GraphItemClickListener(activity, adapter)
                adapter.onCollapseClick = GraphNodeClickListener(graph, activity)
                adapter.onRootChangeClick = RootSelectAction(activity)
                binding.graphView.setAdapter(adapter)
                binding.graphView.setOnItemClickListener { _, _, position, _ -> adapter.onItemClick(position) }
            }
            is LoadResult.Error, is LoadResult.Failure -> {
                loadingDialog.dismiss()
                binding.failLayout.visibility = View.VISIBLE
            }
        }
    }
}
