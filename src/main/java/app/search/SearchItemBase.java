/*
 * Abstract base with no members that makes its subclasses ViewEffect types.
 */
package app.search;

import ezpm.interaction.ViewEffect;

public abstract class SearchItemBase implements ViewEffect {}
