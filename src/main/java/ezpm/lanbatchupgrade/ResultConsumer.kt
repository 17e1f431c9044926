package ezpm.lanbatchupgrade

import app.log.Logger2
import com.alibaba.fastjson.JSON

/**
 * The outcome of the SADP search that the page's "startSadp" call starts (kinds 0 success, 1
 * failure) or refreshes (2 success, 3 failure). It is only logged under the presenter's tag: the
 * devices themselves reach the page through the presenter's DeviceListener callbacks.
 */
class ResultConsumer(private val presenter: LanDeviceBatchUpgradePresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> Logger2.debug(presenter.logTag, "sadp 开启成功")
            1 -> Logger2.debug(presenter.logTag, "sadp开启失败: " + JSON.toJSONString(value as Throwable))
            2 -> Logger2.debug(presenter.logTag, "sadp 重新开启成功")
            else -> Logger2.debug(presenter.logTag, "sadp 重新开启失败: " + JSON.toJSONString(value as Throwable))
        }
    }
}
