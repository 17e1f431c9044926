/*
 * Holds the state behind a network-topology screen and turns a topology tree into a node graph for
 * the view, with live device and link status. `fetch` or `changeRoot` loads a `TopologyStructure`,
 * flattens it into breadth-first layers with `buildLayers`, and builds a `NodeGraph` in
 * `buildGraph`, which also counts normal and abnormal devices. `startLoop` then runs a
 * once-a-minute poll that pulls switch port states and site device statuses. It rewrites node and
 * link statuses in the shared tree, prunes child links that need no update, and posts a rebuilt
 * graph through `resultLiveData`. `nodeStates` carries expand/select flags across rebuilds, and
 * `loopToken` plus `isLooping` make sure only the most recently started poll keeps running.
 */
package hik.pm.business.switches.viewmodel

import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hik.pm.business.switches.SwitchUiService
import hik.pm.business.switches.model.business.TopologyModel
import hik.pm.business.switches.model.business.TopologyModelImpl
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.TopologyStructure
import hik.pm.business.switches.model.entity.TreeNode
import hik.pm.business.switches.model.entity.cloud.StatusDevice
import hik.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum
import hik.pm.business.switches.model.entity.isapi.isLost
import hik.pm.business.switches.view.graph.GraphLink
import hik.pm.business.switches.view.graph.GraphNode
import hik.pm.business.switches.view.graph.NodeGraph
import hik.pm.service.network.retrofit.error.CloudException
import hik.common.os.deviceconfigwebview.remoteconfig.binding.BaseObservableViewModel
import io.reactivex.schedulers.Schedulers
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopologyViewModel(
    private val siteId: String,
    private val cloudMode: Boolean,
    private val uiService: SwitchUiService,
    topologyModel: TopologyModelImpl
) : BaseObservableViewModel() {

    /**
     * The constructor argument is stored under the `TopologyModel` type, so the rest of the class
     * only uses methods declared on that type.
     */
    private val topologyModel: TopologyModel = topologyModel

    /**
     * 图节点的状态，重建节点图时沿用
     */
    class NodeFlags(val expanded: Boolean, val selected: Boolean)

    /**
     * 当前拓扑的结构
     */
    var structure: TopologyStructure? = null
    /**
     * 当前拓扑的树层级
     */
    var layers: List<List<TreeNode>> = emptyList()
    /**
     * 异常设备数量
     */
    @get:Bindable
    var abnormalCount: Int? = null
    /**
     * 正常设备数量
     */
    @get:Bindable
    var normalCount: Int? = null
    /**
     * 是否正在刷新拓扑（设备状态、链接状态）
     */
    @Volatile
    var isLooping: Boolean = false
        /**
         * Written from `fetch`, `changeRoot` and `startLoop`, which may run on different
         * dispatchers. A running poll checks this flag only before each emit, so setting it false
         * stops the poll on its next cycle, at most a minute later.
         */
        internal set

    /**
     * 轮询代数，只有最新启动的轮询继续运行
     */
    private val loopToken = AtomicInteger(0)

    /**
     * 当前拓扑的设备数据列表
     */
    private val deviceList by lazy { uiService.getCloudDevices(siteId) }
    /**
     * 根据设备 ID 快速找到设备数据是缓存的 map
     */
    private val deviceCache = ArrayMap<String, CloudDevice?>()
    /**
     * 站点的 session id
     */
    var sessionId = ""
        /**
         * Replaced on each poll cycle with the session id returned by `getSiteDevicesStatus`. It
         * keeps its old value when that call fails.
         */
        private set
    var keyIndexMap: Map<String, Int> = LinkedHashMap()
        internal set
    /**
     * 追踪节点的展开和折叠状态
     */
    internal val nodeStates = ArrayMap<String, NodeFlags>()
    /**
     * 节点图的回调
     */
    private val graphCallback = GraphCallback(this)

    /**
     * 是否首次加载
     */
    var initialLoad = true
    /**
     * 以指定设备为根节点重新加载拓扑
     */
    fun changeRoot(deviceSerial: String) {
        // Without a loaded structure there is no topology id to re-root, so the call does nothing.
        val topologyId = structure?.id ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // Stops any running poll at its next check; the `startLoop` call after the rebuild
            // starts a fresh one with a new token.
            isLooping = false

            try {
                // Flags belong to the old root's tree, so they are dropped before the new tree's
                // graph is built.
                nodeStates.clear()
                resultLiveData.postValue(LoadResult.Loading)
                structure = topologyModel.setRoot(topologyId, deviceSerial)
                layers = buildLayers(structure)
                resultLiveData.postValue(LoadResult.Success(buildGraph(layers)))
                // Suspends here for as long as the new poll runs, because `startLoop` only returns
                // when its flow loop breaks.
                startLoop()
            } catch (e: Exception) {
                // On failure both counts become null, so bound views show no numbers rather than
                // stale ones from the previous root.
                updateAbnormalCount(null)
                updateNormalCount(null)
                resultLiveData.postValue(LoadResult.Error(e))
            }
        }
    }

    /**
     * 构建节点图
     *
     * @param layers 节点图层树
     * @return 如果 [layers] 为空则返回 null
     */
    private fun buildGraph(layers: List<List<TreeNode>>): NodeGraph? {
        // An empty layer list comes from a null structure, so the caller posts a success carrying
        // a null graph.
        if (layers.isEmpty()) return null

        val nodeGraph = NodeGraph()
        var abnormalCount = 0
        var normalCount = 0
        // Only non-virtual nodes are counted. ABNORMAL and OFF_LINE count as abnormal, and every
        // other status, NOT_IN_SITE included, counts as normal. Nodes merged into a category node
        // are never visited as parents, so they are not counted.
        layers.forEachIndexed { level, layer ->
            layer.forEach { parentTreeNode ->
                if (!parentTreeNode.element.isVirtual) {
                    //虚节点不需要计数
                    when (parentTreeNode.element.deviceStatus) {
                        NodeElement.DeviceStatus.ABNORMAL, NodeElement.DeviceStatus.OFF_LINE -> {
                            abnormalCount++
                        }
                        else -> {
                            normalCount++
                        }
                    }
                }

                // Reuses the graph node already created for this tree node as a child on the
                // previous level. A new one is created only when none exists, which in practice is
                // the root at level 0.
                val parentGraphNode = run findLayerNode@ {
                    nodeGraph.layerNodes[level]?.forEach {
                        if (it.topologyNodes.contains(parentTreeNode)) {
                            return@findLayerNode it
                        }
                    }
                    return@findLayerNode null
                } ?: GraphNode(parentTreeNode, level, graphCallback).also { graphNode ->
                    if (level == 0) {
                        // Only the level-0 node takes its flags from here; without a saved entry
                        // it starts neither expanded nor selected.
                        nodeStates[parentTreeNode.element.key].let {
                            graphNode.expanded = it?.expanded ?: false
                            graphNode.selected = it?.selected ?: false
                        }
                    }
                    graphNode.category = DeviceCategory.SWITCH
                    nodeGraph.addNode(graphNode)
                }

                //同一父节点下的非交换机设备按类别合并为一个图节点
                val categoryNodes = HashMap<DeviceCategory, GraphNode>()
                // Tracks, per parent, whether the first child with children of its own has been
                // seen. It is only consulted for children of the root.
                var expandFirst = true
                parentTreeNode.children.forEach childNode@ { childNode ->
                    val category = childNode.element.deviceCategory
                    val childGraphNode =
                        if (category != DeviceCategory.SWITCH && !childNode.element.isVirtual) {
                            // A second child of the same non-switch category is added to the
                            // existing graph node and skipped. It gets no link and no flags of its
                            // own. For example, three cameras under one switch become one graph
                            // node holding three tree nodes.
                            categoryNodes[category]?.let {
                                it.topologyNodes.add(childNode)
                                return@childNode
                            }

                            GraphNode(childNode, level + 1, graphCallback).also {
                                it.category = category
                                categoryNodes[category] = it
                            }
                        } else {
                            // Switches and virtual nodes always get their own graph node, labelled
                            // with the switch category.
                            GraphNode(childNode, level + 1, graphCallback).also {
                                it.category = DeviceCategory.SWITCH
                            }
                        }
                    //连线
                    GraphLink(parentGraphNode, childGraphNode).let {
                        nodeGraph.addNode(it.source)
                        nodeGraph.addNode(it.target)

                        val links = nodeGraph.links
                        if (!links.contains(it)) {
                            links.add(it)
                            nodeGraph.listeners.forEach { listener ->
                                listener.onGraphChanged()
                            }
                        }
                    }

                    // Saved flags win over the level-based defaults below, so a user's
                    // expand/select choice survives each poll rebuild.
                    val state = nodeStates[childNode.element.key]
                    if (state != null) {
                        childGraphNode.expanded = state.expanded
                        childGraphNode.selected = state.selected
                    } else {
                        // `level` is the parent's level, so case 0 covers children of the root.
                        when (level) {
                            0 -> {
                                //首层只有第一个有子节点的节点不折叠
                                val expandedFirst =
                                    expandFirst && childNode.children.isNotEmpty()

                                // Among the root's children, the first one that has children gets
                                // `expanded = false` and all others get `true`. For example, with
                                // children A (leaf), B (has children) and C (has children), B is
                                // false while A and C are true.
                                childGraphNode.expanded = !expandedFirst
                                if (expandedFirst) {
                                    expandFirst = false
                                }
                                childGraphNode.selected = false
                            }
                            1 -> {
                                childGraphNode.expanded = true
                                // Children one level further down inherit the parent graph node's
                                // selected flag. Deeper nodes default to expanded and selected.
                                childGraphNode.selected = parentGraphNode.selected
                            }
                            else -> {
                                childGraphNode.expanded = true
                                childGraphNode.selected = true
                            }
                        }
                    }
                }
            }
        }
        updateAbnormalCount(abnormalCount)
        updateNormalCount(normalCount)
        return nodeGraph
    }

    private fun updateAbnormalCount(count: Int?) {
        // Sends change notifications for ids 11 and 12 before the value changes, then notifies id
        // 1 once `abnormalCount` is set.
        notifyPropertyChanged(11)
        notifyPropertyChanged(12)
        abnormalCount = count
        notifyPropertyChanged(1)
    }

    private fun updateNormalCount(count: Int?) {
        normalCount = count
        notifyPropertyChanged(8)
    }

    /**
     * 拓扑结果的 livedata
     */
    val resultLiveData = MutableLiveData<LoadResult<NodeGraph?>>()

    /**
     * 拓扑加载
     *
     * @param isRefresh 是否先刷新拓扑
     */
    suspend fun fetch(isRefresh: Boolean) {
        // Any exception from the steps below becomes a posted Error, except the one cloud error
        // code handled in the catch block.
        try {
            isLooping = false
            resultLiveData.postValue(LoadResult.Loading)
            if (cloudMode) {
                // `await` returns once the subscription has been made. The support check itself
                // keeps running on the Rx io scheduler and its result is not used here.
                coroutineScope {
                    async {
                        uiService.checkSupport(siteId)
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    }.await()
                }
            }
            //刷新拓扑
            if (isRefresh) {
                // A non-null return from `refreshTopology()` means the refresh is still in
                // progress. The loop passes the last returned value back every 3 seconds until the
                // model returns null.
                topologyModel.refreshTopology()?.let {
                    var refreshStructure: String? = it

                    while (refreshStructure != null) {
                        delay(3000)
                        refreshStructure = topologyModel.refreshTopology(refreshStructure)
                    }
                }
            }
            //加载拓扑
            structure = topologyModel.fetchTopologyList().firstOrNull()
            layers = buildLayers(structure)
            resultLiveData.postValue(LoadResult.Success(buildGraph(layers)))
            // Suspends for the poll's lifetime, so `fetch` does not return while the topology is
            // being polled.
            startLoop()

        } catch (e: Exception) {
            // A plain load failing with this cloud error code is retried once with a refresh
            // first. The retry passes `true`, so this branch cannot fire again from it.
            if (!isRefresh && e is CloudException && e.errorCode == "LAP020027") {
                fetch(true)
                return
            }
            resultLiveData.postValue(LoadResult.Error(e))
        }
    }

    /**
     * First call loads the topology; later calls only resume polling on the structure already in
     * memory.
     */
    fun fetchOrStartLoop() {
        viewModelScope.launch {
            if (structure == null) {
                fetch(false)
            } else {
                startLoop()
            }
        }
    }

    /**
     * 在设备列表里查找指定的设备
     *
     * @param serial 需要查找的设备注册码
     * @return 查找的设备，如果为空则设备不存在
     */
    fun findDevice(serial: String): CloudDevice? {
        // The cache is keyed by the serial that was asked for. Both hits and misses are stored, so
        // each serial scans `deviceList` at most once. The first scan also triggers the lazy
        // `uiService.getCloudDevices` load.
        var element = deviceCache[serial]
        if (element == null) {
            element = deviceList.firstOrNull {
                it.deviceSerial == serial
            }
            if (element == null) {
                // Falls back to matching the SDK serial when no device has this value as its main
                // serial.
                element = deviceList.firstOrNull {
                    it.deviceSdkSerial == serial
                }
            }
            if (element != null) {
                deviceCache[serial] = element
            } else {
                // A miss is stored as the `EMPTY_DEVICE` sentinel instead of null, so the
                // `deviceCache[serial] == null` check above does not rescan for unknown serials.
                deviceCache[serial] = EMPTY_DEVICE
            }
        }
        // Both an empty slot and the sentinel come back as null, so callers only ever see real
        // devices or null.
        return element.takeIf { null != it && it != EMPTY_DEVICE }
    }

    fun refresh() {
        viewModelScope.launch {
            // Clearing flags before `fetch` means the rebuilt graph uses default expand/select
            // states.
            nodeStates.clear()
            // A server-side refresh is requested only when a topology is already loaded; the first
            // load just fetches.
            fetch(structure != null)
        }
    }

    suspend fun startLoop() {
        if (structure == null) return

        // Each start takes a new generation number. Any older poll sees a different token at its
        // next check and breaks out.
        val token = loopToken.incrementAndGet()
        isLooping = true
        flow {
            // The check runs before each emit, so the first update is immediate and later ones
            // follow every 60 seconds until the flag or token changes.
            do {
                //停止轮询
                if (!isLooping || token != loopToken.get()) break

                emit(Unit)
                delay(1000 * 60)
            } while (true)
        }.collect {
            if (layers.isNotEmpty()) {
                // Only switches with `hasConfigPermission == true` are asked for port states.
                val switchNodes = layers.flatten().filter { isConfigurableSwitch(it) }
                // Each serial is looked up through findDevice. Serials not in the site are dropped
                // by mapNotNull.
                val switchDevices = switchNodes.mapNotNull { findDevice(it.element.deviceSerial) }

                // Port states and site device statuses are requested in parallel. A failed status
                // request yields an empty list, so the update falls back to cloud-device offline
                // flags.
                coroutineScope {
                    val portDeferred = async {
                        topologyModel.getSwitchPortState(switchDevices)
                    }

                    val statusDeferred = async {
                        try {
                            val (newSessionId, statusDeviceList) = topologyModel.getSiteDevicesStatus()
                            sessionId = newSessionId
                            statusDeviceList
                        } catch (e: Exception) {
                            emptyList<StatusDevice>()
                        }
                    }
                    // The port-status subscription runs on the Rx io scheduler and reports to
                    // `PortStatusObserver`; nothing below waits for it.
                    withContext(Dispatchers.Default) {
                        uiService.getPortStatuses(siteId)
                            .subscribeOn(Schedulers.io())
                            .subscribe(PortStatusObserver(this@TopologyViewModel))
                    }
                    // Captured before awaiting, so the update works on the structure that existed
                    // when this cycle started.
                    val currentStructure = structure
                    val switchPortStateMap = portDeferred.await()
                    val statusDeviceList = statusDeferred.await()
                    structure = currentStructure?.let { structure ->
                        val ports = LinkedHashMap<String, SparseArray<PortInfo>>()
                        // Port lists are re-indexed by port id per switch serial, so parent and
                        // child ports can be looked up by `parentPortNo` and `portNo` below.
                        switchPortStateMap.forEach { (serial, portInfos) ->
                            val portInfoMap = SparseArray<PortInfo>()

                            portInfos.forEach {
                                portInfoMap.put(it.id, it)
                            }
                            ports[serial] = portInfoMap
                        }
                        val statusDevices = LinkedHashMap<String, StatusDevice>()
                        statusDeviceList.forEach {
                            statusDevices[it.serial] = it
                        }

                        // `push` adds to the front and `poll` takes from the front, so the tree is
                        // walked depth-first. A node's link to its parent is always settled before
                        // the node itself is polled.
                        val treeTraversals = LinkedList<TreeNode>().apply { push(structure.root) }
                        // Holds the keys of children whose link to their parent was marked LOST in
                        // this pass. When those children are polled they are marked OFF_LINE.
                        val lostKeys = LinkedHashSet<String>()
                        while (true) {
                            val treeTraversal = treeTraversals.poll() ?: break

                            // Status is chosen in priority order: not in the site, below a lost
                            // link, own link lost, site status record, then the cloud device's
                            // offline flag.
                            if (findDevice(treeTraversal.element.deviceSerial) == null) {
                                //设备未在站点内
                                treeTraversal.element.deviceStatus =
                                    NodeElement.DeviceStatus.NOT_IN_SITE
                            } else if (lostKeys.contains(treeTraversal.element.key)) {
                                //设备失联
                                treeTraversal.element.deviceStatus =
                                    NodeElement.DeviceStatus.OFF_LINE
                            } else if (treeTraversal.element.lineStatus == NodeElement.LineStatus.LOST) {
                                //设备失联
                                treeTraversal.element.deviceStatus =
                                    NodeElement.DeviceStatus.OFF_LINE
                            } else {
                                val device = statusDevices[treeTraversal.element.deviceSerial]
                                if (device != null) {
                                    // 获取设备网络状态及健康状态
                                    treeTraversal.element.healthyStatus = device.isHealthy
                                    when (device.networkStatus) {
                                        //未获取到网络状态Device视为正常
                                        null -> {
                                            treeTraversal.element.deviceStatus =
                                                NodeElement.DeviceStatus.NORMAL
                                        }
                                        StatusDevice.NetWorkState.ON_LINE -> {
                                            treeTraversal.element.deviceStatus =
                                                if (device.isHealthy) {
                                                    NodeElement.DeviceStatus.NORMAL
                                                } else {
                                                    NodeElement.DeviceStatus.ABNORMAL
                                                }
                                            uiService.notifyDeviceChanged(
                                                siteId,
                                                treeTraversal.element.deviceSerial,
                                                true
                                            )
                                        }
                                        StatusDevice.NetWorkState.OFF_LINE -> {
                                            treeTraversal.element.deviceStatus =
                                                NodeElement.DeviceStatus.OFF_LINE
                                            uiService.notifyDeviceChanged(
                                                siteId,
                                                treeTraversal.element.deviceSerial,
                                                false
                                            )
                                        }
                                        else -> {
                                            //其他状态不更新
                                        }
                                    }
                                } else {
                                    // Reached when the status response has no entry for this
                                    // serial, including when the status request failed and
                                    // returned an empty list.
                                    val cloudDevice = findDevice(treeTraversal.element.deviceSerial)

                                    treeTraversal.element.deviceStatus = when {
                                        null == cloudDevice -> NodeElement.DeviceStatus.NOT_IN_SITE
                                        //判断设备在离线
                                        cloudDevice.isOffline -> NodeElement.DeviceStatus.OFF_LINE
                                        else -> NodeElement.DeviceStatus.NORMAL
                                    }
                                }
                                //有配置权限的交换机、且设备在站点内且在线才需要去查看端口状态是正常还是异常
                                if (isConfigurableSwitch(treeTraversal) &&
                                    treeTraversal.element.deviceStatus != NodeElement.DeviceStatus.NOT_IN_SITE &&
                                    treeTraversal.element.deviceStatus != NodeElement.DeviceStatus.OFF_LINE
                                ) {
                                    val portInfos = switchPortStateMap[treeTraversal.element.deviceSerial]
                                    if (portInfos != null) {
                                        treeTraversal.element.deviceStatus =
                                            if (portInfos.any { it.portFailureEnum.isLost() }) {
                                                //异常
                                                NodeElement.DeviceStatus.ABNORMAL
                                            } else {
                                                //正常
                                                NodeElement.DeviceStatus.NORMAL
                                            }
                                    } else {
                                        treeTraversal.element.deviceStatus =
                                            NodeElement.DeviceStatus.NORMAL
                                    }
                                }
                            }

                            //移出节点的状态交给其后的兄弟节点
                            var lastState: NodeFlags? = null
                            val childIterator = treeTraversal.children.iterator()
                            while (childIterator.hasNext()) {
                                val child = childIterator.next()

                                lastState?.let {
                                    nodeStates[child.element.key] = it
                                    lastState = null
                                }
                                var isChanged = false
                                //获取父节点的端口信息
                                val parentPort: PortInfo? =
                                    ports[treeTraversal.element.deviceSerial]
                                        ?.get(child.element.parentPortNo)
                                //获取子节点的端口信息
                                val childPort: PortInfo? =
                                    ports[child.element.deviceSerial]?.get(child.element.portNo)

                                // A nonzero `parentPortStatus` always marks the link LOST. Zero
                                // means the link status is derived from the port data below.
                                if (child.element.parentPortStatus == 0) {
                                    if (lostKeys.contains(child.element.key)) {
                                        // A child whose parent link was lost is shown as a lost
                                        // link unless either end reports DISCONNECTED. In that
                                        // case it is left unchanged and pruned below.
                                        if (parentPort?.linkState != PortLinkStatusEnum.DISCONNECTED
                                            && childPort?.linkState != PortLinkStatusEnum.DISCONNECTED
                                        ) {
                                            //已掉线，认为必然异常、不接线的不管
                                            child.element.linkType =
                                                toLinkType((parentPort ?: childPort)?.type)
                                            child.element.lineStatus = NodeElement.LineStatus.LOST
                                            isChanged = true
                                        } else {
                                            //端口不接线不管死活
                                            isChanged = false
                                        }
                                    } else {
                                        if (parentPort != null) {
                                            child.element.linkType = toLinkType(parentPort.type)
                                            if (parentPort.portFailureEnum.isLost()) {
                                                child.element.lineStatus =
                                                    NodeElement.LineStatus.LOST
                                                isChanged = true
                                            } else if (parentPort.linkState == PortLinkStatusEnum.DISCONNECTED
                                                || childPort?.linkState == PortLinkStatusEnum.DISCONNECTED
                                            ) {
                                                //端口不接线不管死活
                                                isChanged = false
                                            } else {
                                                val receiverWidth =
                                                    parentPort.receiverTapeWidthUsage
                                                val tape = parentPort.sendTapeWidthUsage

                                                // Load is the larger of receive and send usage. For
                                                // a switch child, the child port's own usage is also
                                                // considered. For example, parent 40/70 and child
                                                // 90/10 give 90, which maps to BLOCKING; a
                                                // non-switch child with the same parent gives 70,
                                                // which maps to BUSY.
                                                val sourceMax = max(receiverWidth, tape)
                                                //交换机取父子端口中较大的带宽占用
                                                if (child.element.deviceCategory == DeviceCategory.SWITCH) {
                                                    val childMax = if (childPort == null) {
                                                        0
                                                    } else {
                                                        max(
                                                            childPort.receiverTapeWidthUsage,
                                                            childPort.sendTapeWidthUsage
                                                        )
                                                    }
                                                    child.element.lineStatus =
                                                        toLineStatus(max(childMax, sourceMax))
                                                } else {
                                                    child.element.lineStatus =
                                                        toLineStatus(sourceMax)
                                                }
                                                isChanged = true
                                            }
                                        } else if (childPort != null) {
                                            child.element.linkType =
                                                toLinkType(childPort.type)
                                            if (childPort.portFailureEnum.isLost()) {
                                                child.element.lineStatus =
                                                    NodeElement.LineStatus.LOST
                                                isChanged = true
                                            } else if (childPort.linkState == PortLinkStatusEnum.DISCONNECTED) {
                                                isChanged = false
                                            } else {
                                                child.element.lineStatus = toLineStatus(
                                                    max(
                                                        childPort.receiverTapeWidthUsage,
                                                        childPort.sendTapeWidthUsage
                                                    )
                                                )
                                                isChanged = true
                                            }
                                        } else {
                                            // With no port data from either end, the link is kept
                                            // but shown as UNKNOWN.
                                            child.element.lineStatus = NodeElement.LineStatus.UNKNOWN
                                            isChanged = true
                                        }
                                    }
                                } else {
                                    //需要展示掉线
                                    child.element.linkType = toLinkType((parentPort ?: childPort)?.type)
                                    child.element.lineStatus = NodeElement.LineStatus.LOST
                                    isChanged = true
                                }

                                // Links left unchanged are removed from the tree. Because removal
                                // goes through the iterator, the loop over children stays valid,
                                // and the removed child and its subtree are no longer walked. The
                                // removal mutates the shared structure, so later cycles no longer
                                // see those nodes.
                                if (!isChanged) {
                                    //无需更新的从树中移出
                                    lastState = nodeStates[child.element.key]
                                    childIterator.remove()
                                } else if (child.element.lineStatus == NodeElement.LineStatus.LOST) {
                                    //将节点的子节点全部添加到锁边set里
                                    child.children.forEach {
                                        lostKeys.add(it.element.key)
                                    }
                                }
                            }

                            // Only surviving children are pushed, so pruned subtrees are skipped
                            // for the rest of this pass.
                            treeTraversal.children.forEach {
                                treeTraversals.push(it)
                            }
                        }
                        // The same tree object, now mutated in place, is stored back into
                        // `structure`.
                        structure
                    }
                    // Layers and graph are rebuilt from the updated tree, which also refreshes the
                    // counts, and the graph is posted as a new success every cycle.
                    layers = buildLayers(structure)
                    resultLiveData.postValue(LoadResult.Success(buildGraph(layers)))
                }
            }
        }
    }

    companion object {

        /**
         * 空设备
         */
        val EMPTY_DEVICE = CloudDevice(
            "",
            DeviceCategory.UNKNOWN,
            "",
            "",
            false,
            false,
            null,
            CloudDevice.ProtocolType.ISAPI
        )

        /**
         * `hasConfigPermission` is compared with `== true`, so a null value counts as not
         * configurable.
         */
        fun isConfigurableSwitch(node: TreeNode): Boolean {
            return node.element.deviceCategory == DeviceCategory.SWITCH && node.element.hasConfigPermission == true
        }

        /**
         * 按层遍历构建当前节点及其全部子节点的层级树
         *
         * @param structure 当前节点
         */
        fun buildLayers(structure: TopologyStructure?): List<List<TreeNode>> {
            // Walks the tree breadth-first and cuts the queue into levels by counting.
            // `lastLevelCount` is the size of the level being filled, and `nextCount` sums the
            // children seen so far for the next level. For example, a root with children A (3
            // children) and B (none) yields [[root], [A, B], [a1, a2, a3]].
            if (structure == null) return emptyList()

            val ret = ArrayList<List<TreeNode>>()
            var children = ArrayList<TreeNode>()
            val traversalDeque = ArrayDeque<TreeNode>()
            traversalDeque.add(structure.root)

            var lastLevelCount = 1
            var currentIndex = 0
            var nextCount = 0
            while (traversalDeque.isNotEmpty()) {
                // When the current level has been filled, it is closed and the counts roll over
                // before the first node of the next level is taken.
                if (currentIndex == lastLevelCount) {
                    ret.add(children)
                    children = ArrayList()
                    currentIndex = 0
                    lastLevelCount = nextCount
                    nextCount = 0
                }

                traversalDeque.poll()?.let {
                    children.add(it)
                    traversalDeque.addAll(it.children)
                    nextCount += it.children.size
                    currentIndex++
                }
            }
            // The last level is still pending when the queue empties, so it is added here.
            if (lastLevelCount > 0) {
                ret.add(children)
            }
            return ret
        }

        /**
         * 将端口运行类型转换为链接类型
         */
        fun toLinkType(prte: PortRunTypeEnum?): NodeElement.LinkType {
            // A missing run type is treated as electrical, so unknown ports draw as electrical
            // links.
            return if (prte == PortRunTypeEnum.ELECTRICAL || prte == null) {
                NodeElement.LinkType.ELECTRICAL
            } else {
                NodeElement.LinkType.OPTICAL
            }
        }

        /**
         * Thresholds are exclusive. For example, 85 gives BLOCKING, 70 gives BUSY, and exactly 80
         * gives BUSY while 60 gives NORMAL.
         */
        fun toLineStatus(rate: Int): NodeElement.LineStatus {
            return when {
                rate > 80 -> {
                    NodeElement.LineStatus.BLOCKING
                }
                rate > 60 -> {
                    NodeElement.LineStatus.BUSY
                }
                else -> {
                    NodeElement.LineStatus.NORMAL
                }
            }
        }
    }

}
