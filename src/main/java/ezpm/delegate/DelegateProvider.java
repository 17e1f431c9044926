package ezpm.delegate;

import org.koin.core.scope.Scope;

/**
 * Supplies a Koin Scope to callers through getDelegate.
 */
public interface DelegateProvider {
    Scope getDelegate();
}
