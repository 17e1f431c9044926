/*
 * Companion-style holder whose serializer method returns JsonValueSerializer, the same strategy
 * named on AbstractModel.
 */
package app.serial.model;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class ModelCompanion {

    @NotNull
    public final SerializationStrategy serializer() {
        return JsonValueSerializer.INSTANCE;
    }
}
