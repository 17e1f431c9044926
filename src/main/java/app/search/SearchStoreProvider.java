/*
 * Lazily resolves a dependency from Koin when invoked, on behalf of a search overlay view model.
 * The kind chosen at construction picks which class is looked up. The lookup uses the view model's
 * own scope when it has one, and the root scope of its Koin registry otherwise.
 */
package app.search;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import hik.business.os.aichatviewmodel.entity.AIChatSearchStore;
import hik.business.os.aichatviewmodel.useCase.SearchOverlayFlowUseCase;
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SearchStoreProvider implements Function0 {
    // Selects which dependency is resolved.
    public final int kind;
    /**
     * Supplies both the Koin instance and, when it is a scope component, the scope that the lookup
     * uses.
     */
    public final SearchOverlayViewModel model;

    public SearchStoreProvider(SearchOverlayViewModel searchOverlayViewModel, int i) {
        this.kind = i;
        this.model = searchOverlayViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 resolves AIChatSearchStore; any other value, for example 1, resolves
        // SearchOverlayFlowUseCase.
        switch (this.kind) {
            case 0:
                KoinComponent searchOverlayViewModel = this.model;
                // Both nulls mean no qualifier and no parameters are passed to the lookup.
                return (searchOverlayViewModel instanceof KoinScopeComponent ? ((KoinScopeComponent) searchOverlayViewModel).getScope() : searchOverlayViewModel.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AIChatSearchStore.class), null, null);
            default:
                KoinComponent searchOverlayViewModel2 = this.model;
                return (searchOverlayViewModel2 instanceof KoinScopeComponent ? ((KoinScopeComponent) searchOverlayViewModel2).getScope() : searchOverlayViewModel2.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SearchOverlayFlowUseCase.class), null, null);
        }
    }
}
