/*
 * A named unit of work, run against a processor and a list of play resources.
 */
package hik.common.os.videoplayer.business

import hik.common.os.videoplayer.model.IOSVPPlayResource

interface Worker {
    fun name(): String

    fun work(processor: OSVPPlayWorkerProcessor, playResource: List<IOSVPPlayResource>)
}
