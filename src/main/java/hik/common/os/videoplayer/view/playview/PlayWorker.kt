/*
 * A Worker named "fillPlaySource" that hands the play resource list it receives straight to the
 * callback given at construction, without using the processor.
 */
package hik.common.os.videoplayer.view.playview

import hik.common.os.videoplayer.business.OSVPPlayWorkerProcessor
import hik.common.os.videoplayer.business.Worker
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 负责填充显示源 adpter
 */
class PlayWorker(private val callback: ((List<IOSVPPlayResource>) -> Unit)) :
    Worker {
    override fun name(): String = "fillPlaySource"

    override fun work(processor: OSVPPlayWorkerProcessor, playResource: List<IOSVPPlayResource>) {
        callback.invoke(playResource)
    }
}
