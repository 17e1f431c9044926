/*
 * Companion-style holder whose serializer method returns the DefaultHandler singleton.
 */
package app.serial.model;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class HandlerCompanion {

    @NotNull
    public final SerializationStrategy serializer() {
        return DefaultHandler.INSTANCE;
    }
}
