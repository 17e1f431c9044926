package app.scope;

import ezpm.inject.Provider2;

/**
 * Marks the providers that ScopedProvider.wrap accepts for caching.
 */
public interface ScopedProviderType extends Provider2 {
}
