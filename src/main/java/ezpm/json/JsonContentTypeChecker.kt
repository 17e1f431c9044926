package ezpm.json

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

/**
 * Accepts application/json and any application type ending in "+json", such as
 * application/problem+json, ignoring parameters like charset. The "+json" suffix is matched
 * case-insensitively, but the "application/" prefix is case-sensitive.
 */
object JsonContentTypeChecker : ContentTypeMatcher {

    override fun contains(contentType: ContentType): Boolean =
        contentType.match(ContentType.Application.Json) || (
            contentType.withoutParameters().toString()
                .let { fullType ->
                    fullType.startsWith("application/") &&
                        fullType.endsWith("+json", ignoreCase = true)
                }
            )
}
