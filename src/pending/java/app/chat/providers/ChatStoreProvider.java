/*
 * Supplies one of four dependencies for a ChatMainViewModel when invoked, chosen by the selector:
 * 0 gives AIChatSessionStore, 1 AIChatComposerStore, 2 AIChatSearchStore, and any other value
 * ChatMainFlowUseCase. Each lookup passes the Kotlin class of the wanted type, from
 * Reflection.getOrCreateKotlinClass, along with two null arguments. This object caches nothing, so
 * every invoke repeats the lookup.
 */
package app.chat.providers;

import hik.business.os.aichatviewmodel.entity.AIChatComposerStore;
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore;
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore;
import hik.business.os.aichatviewmodel.useCase.ChatMainFlowUseCase;
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ChatStoreProvider implements Function0 {
    public final ChatMainViewModel model;
    public final int selector;

    public ChatStoreProvider(ChatMainViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    // Each case resolves from the component's own scope when it has one, else from the root scope.
    @Override
    public final Object invoke() {
        // The four branches differ only in the requested class. Adding a dependency means adding a
        // case before default, because any unmatched selector, including a negative one, requests
        // ChatMainFlowUseCase.
        switch (selector) {
            case 0:
                {
                    ezpm.j41.a component = model;
                    // The instanceof test runs on every invoke, so the path taken follows the
                    // model's runtime type at that moment.
                    return (component instanceof ezpm.j41.b ? ((ezpm.j41.b) component).h() : component.getKoin().c.d)
                            .c(Reflection.getOrCreateKotlinClass(AIChatSessionStore.class), null, null);
                }
            case 1:
                {
                    ezpm.j41.a component = model;
                    return (component instanceof ezpm.j41.b ? ((ezpm.j41.b) component).h() : component.getKoin().c.d)
                            .c(Reflection.getOrCreateKotlinClass(AIChatComposerStore.class), null, null);
                }
            case 2:
                {
                    ezpm.j41.a component = model;
                    return (component instanceof ezpm.j41.b ? ((ezpm.j41.b) component).h() : component.getKoin().c.d)
                            .c(Reflection.getOrCreateKotlinClass(AIChatSearchStore.class), null, null);
                }
            default:
                {
                    ezpm.j41.a component = model;
                    return (component instanceof ezpm.j41.b ? ((ezpm.j41.b) component).h() : component.getKoin().c.d)
                            .c(Reflection.getOrCreateKotlinClass(ChatMainFlowUseCase.class), null, null);
                }
        }
    }
}
