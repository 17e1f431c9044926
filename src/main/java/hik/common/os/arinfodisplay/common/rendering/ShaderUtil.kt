package hik.common.os.arinfodisplay.common.rendering

import android.content.Context
import android.opengl.GLES20
import hik.common.os.arinfodisplay.util.LogUtil
import java.io.IOException

/**
 * Shader loading and GL error checks shared by the AR renderers.
 */
object ShaderUtil {

    /**
     * Compiles the shader source read from the asset [filename] as a shader of [type]
     * (GL_VERTEX_SHADER or GL_FRAGMENT_SHADER) and returns its handle; a failed compilation is
     * logged under [tag] and thrown.
     */
    @Throws(IOException::class)
    fun loadGLShader(tag: String, context: Context, type: Int, filename: String): Int {
        val code = context.assets.open(filename).bufferedReader().use { it.readText() }
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, code)
        GLES20.glCompileShader(shader)
        val compileStatus = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
        if (compileStatus[0] == 0) {
            val info = GLES20.glGetShaderInfoLog(shader)
            LogUtil.e(tag, "Error compiling shader $filename: $info")
            GLES20.glDeleteShader(shader)
            throw RuntimeException("Error compiling shader $filename: $info")
        }
        return shader
    }

    /**
     * Reads every pending GL error; each is logged under [tag] with [label], and the last one is
     * thrown.
     */
    fun checkGLError(tag: String, label: String) {
        var lastError = GLES20.GL_NO_ERROR
        var error = GLES20.glGetError()
        while (error != GLES20.GL_NO_ERROR) {
            LogUtil.e(tag, "$label: glError $error")
            lastError = error
            error = GLES20.glGetError()
        }
        if (lastError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$label: glError $lastError")
        }
    }
}
