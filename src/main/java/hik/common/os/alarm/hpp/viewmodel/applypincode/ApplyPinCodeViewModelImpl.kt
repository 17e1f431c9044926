/*
 * Runs the PIN code screen for one id. handleIntent sends both intents to applyPinCode, which
 * calls the use case and writes the returned code into state. A reset also starts a 60-second
 * countdown that keeps reset disabled. countdownJob holds that countdown, so a second reset
 * restarts it. Failures go to handleFailure, which shows the page error and sends a toast.
 */
package hik.common.os.alarm.hpp.viewmodel.applypincode

import hik.common.os.alarm.hpp.usecase.interactor.ApplyPinCodeUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ApplyPinCodeViewModelImpl(
    private val id: String,
    private val applyPinCodeUseCase: ApplyPinCodeUseCase
) : ApplyPinCodeViewModel() {

    override fun reduceLoading(
        state: ApplyPinCodeViewState,
        isLoading: Boolean
    ): ApplyPinCodeViewState {
        return state.copy(isLoading = isLoading)
    }

    /**
     * The only running countdown, or null before the first reset.
     */
    private var countdownJob: Job? = null

    override fun handleFailure(
        e: Exception,
        identifier: String
    ) {
        updateState { it.copy(isLoading = false, showPageError = true, errorMessage = e.message) }
        // A null message gives an empty toast text.
        sendEvent(ApplyPinCodeEvent.ErrorToast(e.message ?: ""))
    }

    override fun handleIntent(intent: ApplyPinCodeIntent) {
        when (intent) {
            ApplyPinCodeIntent.GetPinCode -> {
                // GetPinCode sends sendToDevice 1 with no countdown, and ResetPinCode sends 0 with
                // a countdown.
                applyPinCode(1, false)
            }
            ApplyPinCodeIntent.ResetPinCode -> {
                applyPinCode(0, true)
            }
        }
    }

    private fun applyPinCode(sendToDevice: Int, countdown: Boolean) {
        // The countdown starts before the request and runs whether or not the request succeeds.
        if (countdown) {
            startResetCountdown()
        }
        launch {
            try {
                val pinCode = applyPinCodeUseCase(ApplyPinCodeUseCase.Param(id, sendToDevice))
                updateState {
                    it.copy(
                        showPageError = false,
                        pinCode = pinCode,
                        errorMessage = null
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled coroutine is not reported as a page error by the
                // catch below.
                throw e
            } catch (e: Exception) {
                handleFailure(e, "")
            }
        }
    }

    private fun startResetCountdown() {
        // Stops an earlier loop so that two loops never both write resetSeconds.
        countdownJob?.cancel()
        countdownJob = launch {
            // Ticks once per second from 60 down to 1
            (60 downTo 1).forEach { seconds ->
                updateState {
                    it.copy(
                        isResetEnabled = false,
                        resetSeconds = seconds
                    )
                }
                delay(1000)
            }
            // Reached after 60 one-second ticks, about 60 s; resetSeconds 0 marks the end.
            updateState { it.copy(isResetEnabled = true, resetSeconds = 0) }
        }
    }
}
