/*
 * Pairs a value with its FieldSerializer; neither can be reassigned once built.
 */
package ezpm.field;

public final class FieldValuePair {
    public final FieldSerializer type;
    public final Object value;

    public FieldValuePair(FieldSerializer fieldSerializer, Object obj) {
        this.type = fieldSerializer;
        this.value = obj;
    }
}
