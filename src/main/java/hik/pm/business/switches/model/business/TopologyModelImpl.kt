/*
 * Builds device topology trees for one site and company from the cloud switch service, and reads
 * port states from the devices. toStructure turns each flat Topology into a TreeNode tree:
 * starting at the root, it attaches the children of the link whose root matches each node.
 * iterateParentStatus then pushes a nonzero parentPortStatus down to the descendants. Port states
 * are fetched concurrently, using the OTAP or ISAPI adapter for each device. siteId and companyId
 * are fixed at construction and are placed on the search, status and refresh requests.
 */
package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.CloudSwitchService
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.model.entity.NodeElement
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.TopologyStructure
import hik.pm.business.switches.model.entity.TreeNode
import hik.pm.business.switches.model.entity.cloud.Child
import hik.pm.business.switches.model.entity.cloud.Link
import hik.pm.business.switches.model.entity.cloud.RefreshRequest
import hik.pm.business.switches.model.entity.cloud.SetRootRequest
import hik.pm.business.switches.model.entity.cloud.StatusDevice
import hik.pm.business.switches.model.entity.cloud.TaskId
import hik.pm.business.switches.model.entity.cloud.Topology
import hik.pm.business.switches.model.entity.cloud.TopologyRequest
import hik.pm.service.network.retrofit.convert.DataResponse
import hik.pm.service.network.retrofit.error.CloudException

import java.util.ArrayDeque
import java.util.HashMap

import kotlin.KotlinNullPointerException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class TopologyModelImpl(
    private val siteId: String, private val companyId: String,
    private val cloudService: CloudSwitchService,
    private val otapService: DeviceServiceAdapter,
    private val isapiService: DeviceServiceAdapter
) : TopologyModel {

    /**
     * 遍历树，父节点的 parentPortStatus 不为 0 时，其所有子节点的 parentPortStatus 置为 1
     * */
    private fun iterateParentStatus(rootNode: TreeNode) {
        // push and poll both work at the head of the deque, so nodes are visited depth first, last
        // pushed first. Order does not matter here, because a node is pushed only after its parent
        // has been handled.
        val queue = ArrayDeque<TreeNode>()
        queue.push(rootNode)
        while (queue.isNotEmpty()) {
            val parentNode = queue.poll()
            // A child set to 1 is later handled as a parent, so a nonzero status on any node
            // reaches every descendant below it. The root is built with 0, so its direct children
            // keep their cloud values unless they are nonzero.
            if (parentNode.element.parentPortStatus != 0) {
                parentNode.children.forEach {
                    it.element.parentPortStatus = 1
                }
            }
            parentNode.children.forEach { queue.push(it) }
        }
    }

    private fun toStructure(topology: Topology): TopologyStructure {
        // The root has no uplink, so portNo and parentPortNo are -1 and parentPortStatus is 0.
        val rootNode = TreeNode(
            parent = null,
            element = NodeElement(
                id = topology.id,
                deviceSerial = topology.rootDeviceSerial,
                deviceName = topology.deviceName,
                ip = topology.rootIp,
                isVirtual = false,
                deviceCategory = topology.deviceCategory,
                portNo = -1,
                parentPortNo = -1,
                hasConfigPermission = topology.hasConfigPermission,
                parentPortStatus = 0
            )
        )
        val nodeQueue = ArrayDeque<TreeNode>()
        nodeQueue.push(rootNode)
        //id+deviceSerial为key，link为值的map
        val originalLinksMap = HashMap<String, Link>()
        topology.links.forEach {
            // If two links share the same root id plus serial, the later one replaces the earlier
            // one.
            originalLinksMap[it.root.id + it.root.deviceSerial] = it
        }
        while (nodeQueue.isNotEmpty()) {
            val parentTreeNode = nodeQueue.poll()
            // A node with no matching link stays a leaf. Children that are matched are queued, so
            // their own links are expanded in turn.
            val matchedLink = originalLinksMap[parentTreeNode.element.key]
            matchedLink?.let {
                val currentChildren = matchedLink.children.map { toTreeNode(it, parentTreeNode) }
                parentTreeNode.children.addAll(currentChildren)
                currentChildren.forEach { nodeQueue.push(it) }
            }
        }
        iterateParentStatus(rootNode)
        return TopologyStructure(rootNode, topology.topologyId)
    }

    /**
     * A missing portNo becomes -1, the same value the root uses. The other fields are copied from
     * the cloud child as they are.
     */
    private fun toTreeNode(child: Child, parent: TreeNode): TreeNode {
        return TreeNode(
            parent = parent,
            element = NodeElement(
                id = child.id,
                deviceSerial = child.deviceSerial,
                deviceName = child.deviceName,
                ip = child.ip,
                isVirtual = child.isVirtual,
                deviceCategory = child.deviceCategory,
                portNo = child.portNo ?: -1,
                parentPortNo = child.parentPortNo,
                hasConfigPermission = child.hasConfigPermission,
                parentPortStatus = child.parentPortStatus
            )
        )
    }

    override suspend fun fetchTopologyList(topologyId: String?): List<TopologyStructure> {
        val list = cloudService.searchTopology(TopologyRequest(companyId, siteId, topologyId))
        return list.map { toStructure(it) }
    }

    override suspend fun getSiteDevicesStatus(): DataResponse<List<StatusDevice>> {
        return cloudService.getDevicesStatus(siteId)
    }

    override suspend fun getSwitchPortState(deviceSerials: List<CloudDevice>): Map<String, List<PortInfo>> =
        coroutineScope {
            // One async task is started per device, so an empty input gives an empty map.
            // coroutineScope returns only after every task has finished.
            val tasks = deviceSerials.map {
                val serial = it.deviceSerial
                async {
                    val service = if (it.protocolType == CloudDevice.ProtocolType.OTAP) {
                        otapService
                    } else {
                        isapiService
                    }
                    // If one device fails, it maps to an empty port list instead of failing the
                    // whole call.
                    val ports = try {
                        service.getPortState(serial)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        emptyList<PortInfo>()
                    }
                    serial to ports
                }
            }
            // If a serial appears more than once, toMap keeps the last pair.
            tasks.awaitAll().toMap()
        }

    /**
     * Returns null when the refresh call completes or throws KotlinNullPointerException. A
     * CloudException whose data is a TaskId yields that id, and any other CloudException is
     * rethrown.
     */
    @Throws(CloudException::class)
    override suspend fun refreshTopology(taskId: String?): String? = try {
        cloudService.refreshTopology(
            RefreshRequest(siteId = siteId, taskId = taskId)
        ); null
    } catch (e: KotlinNullPointerException) {
        null
    } catch (ex: CloudException) {
        if (ex.data is TaskId) (ex.data as TaskId).taskId else throw ex
    }

    override suspend fun setRoot(topologyId: String, deviceSerial: String): TopologyStructure {
        // The topology returned for the new root goes through the same tree building and status
        // spreading as fetchTopologyList.
        val topology = cloudService.setRoot(
            SetRootRequest(deviceSerial = deviceSerial, topologyId = topologyId)
        )
        return toStructure(topology)
    }

}
