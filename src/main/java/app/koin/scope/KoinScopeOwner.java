/*
 * A Koin-aware component that also exposes its own Koin Scope.
 */
package app.koin.scope;

public interface KoinScopeOwner extends KoinAware {
    org.koin.core.scope.Scope getScope();
}
