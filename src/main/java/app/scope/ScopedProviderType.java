/*
 * Declares a Provider subtype with no added methods; ScopedProvider.wrap takes it as input.
 */
package app.scope;

import javax.inject.Provider;

public interface ScopedProviderType extends Provider {
}
