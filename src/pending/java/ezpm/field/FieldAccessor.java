/*
 * Exposes a field's Marker type and its value as a FieldValueType.
 */
package ezpm.field;

import ezpm.fieldvalue.FieldValueType;
import ezpm.marker.Marker;

public interface FieldAccessor {
    Marker getType();

    FieldValueType getValue();
}
