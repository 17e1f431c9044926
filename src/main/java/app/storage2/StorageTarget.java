/*
 * Declares no members; implementing it only tags a class as this type.
 */
package app.storage2;

public interface StorageTarget {}
