/*
 * Supplies a buffered stream on demand: each invoke wraps the real response body's source in
 * ProgressSource, paired with the owning body.
 */
package hik.business.os.convergence.component.serverfiles.configresource

import okio.BufferedSource
import okio.buffer

internal class ProgressResponseBodySourceLambda(private val progressResponseBody: ProgressResponseBody)
    :Function0<BufferedSource>{
    override fun invoke(): BufferedSource {
        return progressResponseBody.realResponseBody.source().let{
            ProgressSource(progressResponseBody,it).buffer()
        }
    }

}
