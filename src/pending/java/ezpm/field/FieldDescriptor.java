/*
 * Describes a named field with a default value, serializer and format; subclasses supply each of
 * these.
 */
package ezpm.field;

public abstract class FieldDescriptor {
    public abstract Object getDefaultValue();

    public abstract FieldSerializer getSerializer();

    public abstract kotlinx.datetime.format.b getFormat();

    public abstract String getName();

    @Override
    public final String toString() {
        // Example: name width with default 0 gives "The field width (default value is 0)".
        return "The field " + getName() + " (default value is " + getDefaultValue() + ")";
    }
}
