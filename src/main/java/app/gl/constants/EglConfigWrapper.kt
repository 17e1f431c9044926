/*
 * Wraps an EGLConfig so that equality, hashing and text all come from the wrapped config alone.
 */
package app.gl.constants

import android.opengl.EGLConfig

class EglConfigWrapper(
    @JvmField val config: EGLConfig,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EglConfigWrapper) {
            return false
        }
        val that = other
        if (config != that.config) {
            return false
        }
        return true
    }

    /**
     * Matches equals, which compares only config, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = config.hashCode()

    override fun toString(): String = "EglConfig(native=$config)"
}
