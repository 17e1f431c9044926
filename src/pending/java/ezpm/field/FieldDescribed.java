/*
 * Offers the same type and value getters as FieldAccessor without extending it, plus the field's
 * FieldDescriptor.
 */
package ezpm.field;

import ezpm.fieldvalue.FieldValueType;
import ezpm.marker.Marker;

public interface FieldDescribed {
    Marker getType();

    FieldValueType getValue();

    FieldDescriptor getField();
}
