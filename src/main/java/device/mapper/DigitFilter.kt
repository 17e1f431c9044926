/*
 * Holds a fixed integer and a mode, and reads them differently through each interface it
 * implements. describe builds a digit-count message. accept requests that many items from a
 * Subscription. apply either subtracts a Long from the integer or queries the cloud API for an
 * event filter channel list. getModuleVersion returns the integer. The second constructor compiles
 * a GLES20 shader and stores its handle as the integer with mode 3, so it must run on a thread
 * with a current GL context.
 */
package device.mapper

import android.content.Context
import android.opengl.GLES20
import dynamite.ModuleVersionQuery
import hik.common.os.arinfodisplay.common.rendering.ShaderUtil
import app.functional.Consumer1
import app.functional.Mapper
import app.gl.constants.GlConstants
import ezpm.reactive.Subscription
import ezpm.text.Describable
import ezpm.util3.MiscUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.param.EventFilterChannelParam
import unnamed.CommonUtils2

class DigitFilter : Describable, Mapper<Any?, Any?>, ModuleVersionQuery, Consumer1<Any?> {
    @JvmField
    val digitCount: Int
    @JvmField
    val mode: Int

    /**
     * Both fields are set once here and never change, so every later call reads the same
     * digitCount and mode.
     */
    constructor(digitCount: Int, mode: Int) {
        this.digitCount = digitCount
        this.mode = mode
    }

    // Compiles a shader and keeps its handle in digitCount
    constructor(type: Int, source: String) : this(compileShader(type, source), 3)

    override fun describe(): String {
        // Only mode 1 gets the "expected at least" prefix; every other mode, including 3 from the
        // shader constructor, gets "expected at most". digitCount and the " digits" suffix go to
        // the helper in both cases.
        return when (mode) {
            1 -> CommonUtils2.appendNumberAndSuffix(StringBuilder("expected at least "), " digits", digitCount)
            else -> CommonUtils2.appendNumberAndSuffix(StringBuilder("expected at most "), " digits", digitCount)
        }
    }

    /**
     * value must be a Subscription, or the cast throws ClassCastException; digitCount is widened
     * to Long as the request count.
     */
    override fun accept(value: Any?) {
        (value as Subscription).request(digitCount.toLong())
    }

    override fun apply(value: Any?): Any? {
        when (mode) {
            // Int minus Long yields a Long, so with digitCount 10 and value 3L the result is 7L; a
            // null value fails the cast.
            5 -> return digitCount - (value as Long)
            else -> {
                // Every mode other than 5 treats value as a device serial and sends digitCount as
                // the device category, returning whatever the API call returns.
                val customDes = EventFilterChannelParam()
                customDes.deviceSerial = value as String?
                customDes.deviceCategory = digitCount
                return CloudRetrofitClient.getInstance().api.queryEventFilterChannelList(customDes)
            }
        }
    }

    /**
     * Returns 0 whatever the context, module name or reflection flag.
     */
    override fun getModuleVersionChecked(context: Context?, moduleName: String?, fromReflection: Boolean): Int {
        return 0
    }

    override fun getModuleVersion(context: Context?, moduleName: String?): Int {
        return digitCount
    }

    companion object {
        /**
         * Creates, sources and compiles the shader, then reads COMPILE_STATUS; a zero status means
         * compilation failed, otherwise the live handle is returned.
         */
        private fun compileShader(type: Int, shaderSource: String): Int {
            val shaderHandle = GLES20.glCreateShader(type)
            ShaderUtil.checkGLError("DigitFilter", "glCreateShader type=$type")
            GLES20.glShaderSource(shaderHandle, shaderSource)
            GLES20.glCompileShader(shaderHandle)
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(shaderHandle, GlConstants.COMPILE_STATUS, compileStatus, 0)
            if (compileStatus[0] == 0) {
                val error = MiscUtils.newBuilderInt(type, "Could not compile shader ", ": '")
                    .append(GLES20.glGetShaderInfoLog(shaderHandle)).append("' source: ").append(shaderSource)
                    .toString()
                // The failed shader is deleted before throwing, so the GL object is not left
                // allocated once the exception escapes.
                GLES20.glDeleteShader(shaderHandle)
                throw RuntimeException(error)
            }
            return shaderHandle
        }
    }
}
