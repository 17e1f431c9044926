package ezpm.json

import ezpm.http.f
import ezpm.http.g

object JsonContentTypeChecker : g {

    /**
     * Besides the direct match, accepts any application/...+json type; only the suffix check
     * ignores case.
     */
    override fun c(contentType: f): Boolean =
        contentType.g(ezpm.mw0.c.a) || (
            contentType.i().toString()
                .let { fullType ->
                    fullType.startsWith("application/") &&
                        fullType.endsWith("+json", ignoreCase = true)
                }
            )
}
