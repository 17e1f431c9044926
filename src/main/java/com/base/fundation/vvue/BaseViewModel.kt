package com.base.fundation.vvue

import ezpm.interaction.ViewEffect
import ezpm.interaction.ViewIntent
import ezpm.interaction.ViewState
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import com.rickclephas.kmp.observableviewmodel.MutableStateFlow
import com.rickclephas.kmp.observableviewmodel.ViewModel
import com.rickclephas.kmp.observableviewmodel.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Không dùng ViewModel?() và viewModelScope() của Android - Tự Custom
abstract class BaseViewModel<S : ViewState, I : ViewEffect, E : ViewIntent>(initialState: S) : ViewModel() {
    private val _viewState = MutableStateFlow(viewModelScope, initialState)
    val viewState: StateFlow<S> = _viewState.asStateFlow()

    /**
     * BUFFERED queues events while nothing collects, and receiveAsFlow hands each event to exactly
     * one collector.
     */
    private val _event: Channel<E> = Channel(Channel.BUFFERED)
    // NativeCoroutines - UIEvent - Effect - Gửi nhấp - Ui lấy Effect | Không có cơ chế State nhấp
    @NativeCoroutines
    val event: Flow<E> = _event.receiveAsFlow()

    // Số request đang chạy kèm Loading
    private val loadingCount = MutableStateFlow(viewModelScope, 0)

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Jobs belong to the view model's scope and stop when it is cleared.
        return viewModelScope.coroutineScope.launch(
            context = context,
            start = start,
            block = block
        )
    }

    /**
     * Launch XỬ LÝ CÕ SỞ HẠ TẦNG
     *
     * Tự động Bật/Tắt Loading, bọc khối Try-Catch, chạy qua
     * Hàm launch() Của viewModelScope()
     */
    fun launchWithLoading(
        identifier: String = "empty",
        block: suspend () -> Unit
    ) {
        // The counter lets overlapping calls share one loading flag: two calls go 1, 2, then 1, 0,
        // so loading turns on once and off once.
        launch {
            // The increment sits inside try so the finally decrement always pairs with it, even on
            // failure or cancellation.
            try {
                //  Bật Loading
                val currentPost = loadingCount.updateAndGet { it + 1 }
                // Chỉ cập nhật State khi là request đầu tiên
                if (currentPost == 1) updateState { reduceLoading(it, true) }

                // Chạy logic
                block()
            } catch (exception: Exception) {
                // Quan trọng: Phải re-throw nếu là CancellationException
                // Để hủy coroutine vẫn hoạt động bình thường nếu cần
                if (exception is kotlin.coroutines.cancellation.CancellationException) throw exception
                // Xử lý lỗi
                handleFailure(exception, identifier)
            } finally {
                // Tắt Loading
                val currentPost = loadingCount.updateAndGet { it - 1 }
                // Chỉ cập nhật State khi là request cuối cùng
                if (currentPost == 0) updateState { reduceLoading(it, false) }
            }
        }
    }

    /**
     * Xử lý lỗi phát sinh trong launchWithLoading
     */
    abstract fun handleFailure(e: Exception, identifier: String = "empty")

    abstract fun handleIntent(intent: I)

    /**
     * Hàm Reducer để Cập nhật trạng thái Loading
     */
    abstract fun reduceLoading(state: S, isLoading: Boolean): S

    fun sendEvent(event: E) {
        // Sending from a new coroutine keeps the caller from suspending when the buffer is full.
        launch { _event.send(event) }
    }

    fun updateState(reducer: (S) -> S) {
        // update may rerun the reducer when writes race, so the reducer must not have side
        // effects.
        _viewState.update { reducer(it) }
    }
}
