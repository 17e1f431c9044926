package engine;

import app.coroutine.CoroutineDispatcher;
import ezpm.coroutines.CoroutineName;
import ezpm.coroutines.Dispatchers;
import ezpm.reflect2.LoggerFactory;
import ezpm.scheduling.DefaultDispatcher;
import ezpm.scheduling.DispatcherHolder;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 that serves two values, chosen by kind. 0 returns DefaultDispatcher.INSTANCE; any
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
        switch (i) {
            case 0:
                baseHttpClientEngine.getConfig().getClass();
                DispatcherHolder dispatcherHolder = Dispatchers.holder;
                return DefaultDispatcher.INSTANCE;
            default:
                // Reading lazyDispatcher here forces that value to be created. The name is
                // engineName plus "-context", so "main" gives "main-context".
                return LoggerFactory.create(null).plus((CoroutineDispatcher) baseHttpClientEngine.lazyDispatcher.getValue()).plus(new CoroutineName(baseHttpClientEngine.engineName.concat("-context")));
        }
    }
}
