/*
 * Lazily creates a process-wide holder for an ExceptionEventViewModel that starts with no view
 * model. Callers read and replace viewModel, which is volatile so each write is visible to other
 * threads.
 */
package app.exception;

import hik.business.os.convergence.feature.pridatia.model.ExceptionEventViewModel;

public final class ExceptionEventHolder {

    public volatile ExceptionEventViewModel viewModel;

    public static ExceptionEventHolder instance;

    public static ExceptionEventHolder getInstance() {
        if (instance == null) {
            ExceptionEventHolder holder = new ExceptionEventHolder();
            holder.viewModel = null;
            instance = holder;
        }
        return instance;
    }
}
