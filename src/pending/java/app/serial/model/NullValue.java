/*
 * Singleton SerialValue for an absent value. isPresent is false, and describe, and therefore
 * toString, returns the text null.
 */
package app.serial.model;

import app.serial.SerializationStrategy;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(
        with = DefaultSink.class
)
public final class NullValue extends SerialValue {
    @NotNull
    public static final NullValue INSTANCE = new NullValue();

    public boolean isPresent() {
        return false;
    }

    public String describe() {
        return "null";
    }

    /**
     * Returns DefaultSink, matching this class's annotation instead of the DefaultPolicy strategy
     * named on SerialValue.
     */
    @NotNull
    public final SerializationStrategy serializer() {
        return DefaultSink.INSTANCE;
    }
}
