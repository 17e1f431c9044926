package app.util4;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Subclass of Jackson's TypeReference that adds no members and uses Object as its type argument.
 */
public final class GenericTypeReference extends TypeReference<Object> {
}
