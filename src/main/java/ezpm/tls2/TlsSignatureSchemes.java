/*
 * Empty final class; nothing is declared inside it, neither fields nor methods.
 */
package ezpm.tls2;

public final class TlsSignatureSchemes {
}
