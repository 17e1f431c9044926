/*
 * Abstract mutable map base built on Kotlin's AbstractMutableMap that adds no members of its own.
 */
package app.map;

import kotlin.collections.AbstractMutableMap;

public abstract class EntryMap extends AbstractMutableMap {
}
