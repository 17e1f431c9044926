/*
 * Bundles a loaded sized image with its sampling flag, data source and optional disk cache key.
 */
package ezpm.imageresult

import app.coil.SizedDrawable

import coil3.decode.DataSource

data class ExecuteResult(
    val image: SizedDrawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
    val diskCacheKey: String?,
)
