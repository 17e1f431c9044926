/*
 * Immutable value paired with a time and a TimeUnit. Equality and hashing compare all three parts,
 * and toString gives a bracketed Timed form.
 */
package app.rx.schedule;

import app.helpers.CommonHelpers;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class TimedValue {
    public final Object value;
    public final long time;
    public final TimeUnit unit;

    public TimedValue(Object value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only the unit must be non-null; value may be null, and equals and hashCode both handle
        // that case.
        ObjectHelper.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TimedValue)) {
            return false;
        } else {
            TimedValue that = (TimedValue)other;
            return ObjectHelper.equals(this.value, that.value) && this.time == that.time && ObjectHelper.equals(this.unit, that.unit);
        }
    }

    public int hashCode() {
        int h = this.value != null ? this.value.hashCode() : 0;
        long t = this.time;
        // Folds the long time into the int hash by xoring it with itself shifted right. For a null
        // value and time 0, h stays 0 here, so the final result is just unit.hashCode().
        h = h * 31 + (int)(t ^ t >>> 31);
        h = h * 31 + this.unit.hashCode();
        return h;
    }

    public String toString() {
        StringBuilder sb = (new StringBuilder("Timed[time=")).append(this.time).append(", unit=").append(this.unit).append(", value=");
        return CommonHelpers.appendObjectAndChar(sb, this.value, ']');
    }
}
