/*
 * Simulates an upload that ignores its arguments and emits progress 10, 20 … 100 at 200 ms
 * intervals, then a final 101.
 */
package hik.business.os.aichatviewmodel.useCase.demo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DemoPictureUploadProvider {

    fun upload(
        pictureKey: String,
        url: String,
    ): Flow<Float> = flow {
        var progress = 0f
        while (progress < 100f) {
            progress = (progress + 10f).coerceAtMost(100f)
            emit(progress)
            delay(200)
        }
        emit(101f)
    }
}
