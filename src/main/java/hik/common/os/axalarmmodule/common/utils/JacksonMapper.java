/*
 * Holds one shared Jackson ObjectMapper, created in the static initializer and set to skip
 * null-valued properties when serializing. Every getUnwrapped call returns that same instance, so
 * any configuration change affects all users.
 */
package hik.common.os.axalarmmodule.common.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonMapper {

    private static ObjectMapper sUnwrapped;

    static {
        sUnwrapped = new ObjectMapper();
        setObjectMapperFeature();
    }

    private JacksonMapper() {

    }

    public static ObjectMapper getUnwrapped() {
        return sUnwrapped;
    }

    private static void setObjectMapperFeature() {
        final ObjectMapper[] mappers = new ObjectMapper[] {sUnwrapped};
        for (ObjectMapper mapper : mappers) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        }
    }


}
