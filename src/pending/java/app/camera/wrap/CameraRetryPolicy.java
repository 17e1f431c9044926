/*
 * RetryPolicy that leaves every retry decision for the given execution state to RetryPolicy.a.
 */
package app.camera.wrap;

import androidx.camera.core.RetryPolicy;

public final class CameraRetryPolicy implements RetryPolicy {

    @Override
    public final RetryConfig onRetryDecisionRequested(RetryPolicy.ExecutionState executionState) {

        return RetryPolicy.a(executionState);
    }
}
