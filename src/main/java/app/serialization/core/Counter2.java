package app.serialization.core;

import androidx.annotation.NonNull;

/**
 * Abstract class holding a count that can be advanced by one.
 */
public abstract class Counter2 {
    /**
     * Sets the count of the given counter to its current count plus one.
     */
    public static void increment(@NonNull Counter2 counter) {
        // Adds exactly one through the subclass getter and setter. There is no bound check, so a
        // count of Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        counter.setCount(counter.getCount() + 1);
    }

    /**
     * Returns the current count.
     *
     * @return The current count.
     */
    public abstract int getCount();

    public abstract Object getValue();

    /**
     * Sets the count to the specified value.
     *
     * @param count The count to set.
     */
    public abstract void setCount(int count);
}
