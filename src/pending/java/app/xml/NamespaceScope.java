/*
 * Namespace binding that exposes a URI and a prefix, plus a shared default context constant.
 */
package app.xml;

public interface NamespaceScope {
   NamespaceScopeCompanion DEFAULT_NAMESPACE_CONTEXT = NamespaceScopeCompanion.DEFAULT_NAMESPACE_CONTEXT;

   String getNamespaceURI();

   String getPrefix();
}
