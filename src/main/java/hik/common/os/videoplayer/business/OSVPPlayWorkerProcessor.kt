/*
 * Runs a chain of `Worker` steps over a list of play resources. `start` hands `playResources` to
 * the worker at the cursor. A worker must call `nextWork` to advance the cursor and pass a list
 * on. If a worker does not call `nextWork`, the chain stops there. Once the cursor passes the last
 * worker, processing ends silently.
 */
package hik.common.os.videoplayer.business

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BasePlayFragment

class OSVPPlayWorkerProcessor(
    /**
     * page，每个worker处理的时候可以用到它
     */
    val page: BasePlayFragment,
    /**
     * 初始的播放资源，不为空时加入playResources
     */
    _initPlaySources: List<IOSVPPlayResource>? = null
) {
    private val TAG = "PlayWorkerProcessor"

    private val workers = ArrayList<Worker>()

    /**
     * 处理的游标
     */
    private var currentWorkerIndex = 0

    val playResources = ArrayList<IOSVPPlayResource>()


    private fun process(
        process: OSVPPlayWorkerProcessor,
        playSources: MutableList<out IOSVPPlayResource>
    ) {

        // With no workers, or after the last worker called `nextWork`, this returns without doing
        // anything.
        if (currentWorkerIndex >= workers.size) {

            return

        }

        val worker = workers.get(currentWorkerIndex)

        worker.work(process, playSources)


    }


    fun appendWorker(worker: Worker): OSVPPlayWorkerProcessor {

        workers.add(worker)

        return this

    }

    fun nextWork(playSources: ArrayList<IOSVPPlayResource>) {

        // The cursor is never reset, so calling `start` again resumes at the current index instead
        // of the first worker.
        currentWorkerIndex += 1

        process(this, playSources)

    }

    fun start() {

        process(this, this.playResources)

    }

    init {
        // A null or empty initial list leaves `playResources` empty.
        if (!_initPlaySources.isNullOrEmpty()) {
            playResources.addAll(_initPlaySources)
        }
    }

}
