package ezpm.delegate;

import ezpm.scope.KoinScope;

/**
 * Supplies a KoinScope to callers through getDelegate.
 */
public interface DelegateProvider {
    KoinScope getDelegate();
}
