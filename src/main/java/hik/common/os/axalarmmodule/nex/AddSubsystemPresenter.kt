/*
 * Adds a subsystem to the device by taking the smallest free subsystem ID from the in-memory
 * device cache and sending a set-basic-info request with the name and enabled flag. On success,
 * the new ID is written back into the cached resource list, and the result reaches the view
 * through a main-looper Handler after a 2 second delay. That delayed message also dismisses the
 * waiting dialog. On error, the view is told to exit.
 */
package hik.common.os.axalarmmodule.nex

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO

/**
 * deviceId holds the device serial, which is used both for the cache lookup and for the request.
 */
class AddSubsystemPresenter(val view: AddSubsystemContract.View, val deviceId: String) : BasePresenter(view),
    AddSubsystemContract.Presenter {

    /**
     * The registry's data manager holds the cached resource lists, which this presenter both reads
     * and mutates.
     */
    internal val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }


    @SuppressLint("HandlerLeak")
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            view.dismissWaitingDialog()
            when (msg.what) {
                1 -> {
                    val name = msg.obj as? String
                    view.showAddResult(msg.arg1, name, false)
                }
            }
        }
    }

    override fun addSubsys(name: String) {
        view.showWaitingDialog()

        /***
         * 新增子系统时，根据当前已存在的子系统ID取可以添加的最小ID，然后通过配置单个子系统的接口进行配置
         * */

        val subSystem = SingleSubsystemBasicDTO()
        subSystem.enabled = true
        subSystem.name = name

        val subSystemCap =
            dataManager.resourceCapList.firstOrNull { it.rid == "SubSystem" }
        val subSystemItem =
            dataManager.resourceList.firstOrNull { it.rid == "SubSystem" }

        // With no cached range, IDs default to 1..32, and a missing subsystem entry counts as zero
        // existing IDs.
        val subsystemNum = subSystemItem?.index?.size ?: 0
        val subsystemRange = subSystemCap?.range

        var minZoneId = subsystemRange?.min ?: 1
        val maxZoneId = subsystemRange?.max ?: 32

        // 对子系统数量进行判断，当子系统数量达到最大值时需要弹出提示，无法进行添加
        if (subsystemNum >= maxZoneId) {
            // The count is compared with the max ID value rather than the range size; with a range
            // of 1..32, 32 existing IDs stop the add here.
            view.dismissWaitingDialog()
            view.showToast(R.string.ax_alarm_subsystems_reached_maximum)
            return
        }

        // 创建List，存放剩余的子系统ID
        val lastSubsystem = mutableListOf<Int>()

        // 循环获取子系统ID的可用值，存放在lastSubsystem中
        while (minZoneId <= maxZoneId) {
            // Walks upward from min until it finds an unused ID. For example, existing IDs
            // "1","2","4" give 3.
            if (subSystemItem?.index?.contains(minZoneId.toString()) == true) {
                minZoneId += 1
            } else {
                lastSubsystem.add(minZoneId)
                break
            }
        }
        // 取子系统可用数字中的最小值
        val subsysIndex = lastSubsystem.firstOrNull() ?: 1
        // If every ID from min to max is taken, the list stays empty and 1 is sent.
        val request = OtapHelper.setSingleSubsystemBasic(deviceId, subsysIndex.toString(), subSystem)
        subscribeAsync(
            request,
            object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
                // Runs the base error handling first, then clears the waiting dialog and closes
                // the fragment via exit().
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissWaitingDialog()
                    view.exit()
                }

                override fun onNext(t: Unit) {
                    // 发送事件更新子列表
                    val message = Message.obtain()
                    message.what = 1
                    message.obj = name
                    message.arg1 = subsysIndex

                    val subSystem =
                        dataManager.resourceList.firstOrNull { it.rid == "SubSystem" }

                    // Adds the new ID to the cached list if it is absent and sorts the list
                    // numerically, so ["1","10","2"] becomes ["1","2","10"]. Non-numeric entries
                    // sort first because their key is null.
                    if (subSystem?.index != null) {
                        if (subSystem.index!!.contains(message.arg1.toString()).not()) {
                            subSystem.index!!.add(message.arg1.toString())
                            if (subSystem.index!!.size > 1) {
                                subSystem.index!!.sortBy { it.toIntOrNull() }
                            }
                        }
                        message.arg2 = 1
                    } else {
                        message.arg2 = 0
                    }

                    // The waiting dialog stays up for these 2000 ms until handleMessage dismisses
                    // it and shows the result.
                    handler.sendMessageDelayed(message, 2000)
                }

            }
        )


    }
}
