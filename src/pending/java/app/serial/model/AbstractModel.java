/*
 * Abstract root type whose kotlinx serialization goes through JsonValueSerializer, which is also
 * reachable from the static Companion.
 */
package app.serial.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(
        with = JsonValueSerializer.class
)
public abstract  class AbstractModel {
    @NotNull
    public static final ModelCompanion Companion = new ModelCompanion();
}
