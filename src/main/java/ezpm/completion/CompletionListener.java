/*
 * Marker interface that adds nothing beyond the Predicate1 contract it extends.
 */
package ezpm.completion;

import app.functional.Predicate1;

public interface CompletionListener extends Predicate1 {
}
