/*
 * Abstract AbstractModel subtype serialized with DefaultPolicy. Subclasses report whether a value
 * is present and supply a text form, which toString returns.
 */
package app.serial.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(
        with = DefaultPolicy.class
)
public abstract  class SerialValue extends AbstractModel {
    @NotNull
    public static final ResponseSerializerCompanion Companion = new ResponseSerializerCompanion();

    public abstract boolean isPresent();

    public abstract  String describe();

    public String toString() {
        return this.describe();
    }
}
