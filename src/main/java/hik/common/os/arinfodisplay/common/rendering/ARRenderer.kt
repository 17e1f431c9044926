/*
 * Contract for objects that draw with camera matrices, take a scaled model transform, and free
 * their GL resources.
 */
package hik.common.os.arinfodisplay.common.rendering

interface ARRenderer {
    fun draw(cameraViewMatrix: FloatArray, cameraPerspectiveMatrix: FloatArray)
    fun updateModelMatrix(modelMatrix: FloatArray, scaleFactor: Float)
    fun cleanUp()
}
