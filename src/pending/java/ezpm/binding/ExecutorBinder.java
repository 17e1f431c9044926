/*
 * Keeps an executor, a configuration and three other collaborators in final fields assigned once
 * by the constructor, and implements the method-less BindingPolicy.
 */
package ezpm.binding;

import ezpm.config.Config;
import ezpm.core.LogOwner;

import app.torvarex.AppHelper;
import app.task2.MetricsQuery;
import ezpm.tasks2.TaskMarker;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorBinder implements BindingPolicy {

    /**
     * The logger is named after LogOwner, not this class, so its records appear under that name.
     */
    public static final Logger logger = Logger.getLogger(LogOwner.class.getName());

    public final Executor executor;
    public final Config config;
    public final AppHelper clock;
    public final MetricsQuery store;
    public final TaskMarker sink;

    public ExecutorBinder(
            Executor executor,
            Config config,
            AppHelper clock,
            MetricsQuery store,
            TaskMarker sink) {
        this.executor = executor;
        this.config = config;
        this.clock = clock;
        this.store = store;
        this.sink = sink;
    }

}
