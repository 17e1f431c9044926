/*
 * Declares an abstract ItemCollector base that adds no members of its own.
 */
package base;

import app.flow.ItemCollector;

public abstract class BaseTaskA implements ItemCollector {
}
