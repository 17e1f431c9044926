/*
 * Companion-style holder whose serializer method returns the DefaultLogger singleton.
 */
package app.serial.model;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {

    @NotNull
    public final SerializationStrategy serializer() {
        return DefaultLogger.INSTANCE;
    }
}
