/*
 * Implements the empty StorageTarget interface, adding no members.
 */
package app.storage2;

public final class DefaultStorageTarget implements StorageTarget {
}
