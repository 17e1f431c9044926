/*
 * Companion-style holder whose serializer method returns DefaultPolicy; SerialValue exposes it as
 * Companion.
 */
package app.serial.model;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class ResponseSerializerCompanion {

    @NotNull
    public final SerializationStrategy serializer() {
        return DefaultPolicy.INSTANCE;
    }
}
