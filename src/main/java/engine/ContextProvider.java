/*
 * Computes its value only when invoke runs, reading the owner's config, lazyDispatcher and
 * engineName at that moment. Nothing is cached here, so each call builds the context anew.
 */
package engine;

import io.ktor.util.CoroutinesUtilsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 that serves two values, chosen by kind. 0 returns the IO dispatcher; any
 * other kind builds the engine's coroutine context.
 */
public final class ContextProvider implements Function0 {
    public final int kind;
    public final BaseHttpClientEngine owner;

    public ContextProvider(BaseHttpClientEngine baseHttpClientEngine, int i) {
        this.kind = i;
        this.owner = baseHttpClientEngine;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BaseHttpClientEngine baseHttpClientEngine = this.owner;
        // Any kind other than 0 takes the default branch.
        switch (i) {
            case 0:
                baseHttpClientEngine.getConfig().getClass();
                return Dispatchers.getIO();
            default:
                // Joins a parentless SilentSupervisor, the owner's dispatcher and a name built
                // from engineName; for engineName "cio" the name is "cio-context".
                return CoroutinesUtilsKt.SilentSupervisor(null).plus((CoroutineDispatcher) baseHttpClientEngine.lazyDispatcher.getValue()).plus(new CoroutineName(baseHttpClientEngine.engineName.concat("-context")));
        }
    }
}
