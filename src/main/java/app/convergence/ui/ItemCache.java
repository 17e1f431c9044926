/*
 * One static, raw-typed, mutable ArrayList shared across the whole process.
 */
package app.convergence.ui;

import java.util.ArrayList;

public abstract class ItemCache {

    public static final ArrayList items = new ArrayList();
}
