/*
 * A stand-in for ONNX Runtime's Java API (ai.onnxruntime), written for this project from its
 * callers: the error of the inference engine. The build holds no engine; see OrtEnvironment.
 */
package ai.onnxruntime;

public class OrtException extends Exception {

    public OrtException(String message) {
        super(message);
    }
}
