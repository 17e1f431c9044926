package hik.business.os.convergence.component.network;

import ezpm.network.NetworkSnapshotReporter;
import ezpm.provider.ProviderFactory;
import ezpm.util5.SwitchFunction;
import ezpm.di.ChatDiFactories;

import kotlin.jvm.functions.Function0;

/**
 * Creates the shared network change dispatcher.
 */
public final class SharedDispatcherFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Every call builds a new NetworkSnapshotReporter. Nothing is cached in this class. Its
        // clock is the wall clock in milliseconds, which it compares with its next report time.
        return new NetworkSnapshotReporter(
                new ProviderFactory(26),
                new SwitchFunction(20),
                (Function0<Long>) () -> System.currentTimeMillis(),
                new ChatDiFactories(9),
                new SwitchFunction(21)
        );
    }
}
