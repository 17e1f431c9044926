/*
 * A stand-in for ONNX Runtime's Java API (ai.onnxruntime), written for this project from its
 * callers. The build holds no inference engine (no registry serves ONNX Runtime for Android), so
 * no model can be loaded: createSession always throws OrtException, which the callers take as
 * "model not available".
 */
package ai.onnxruntime;

public final class OrtEnvironment {

    private static final OrtEnvironment ENVIRONMENT = new OrtEnvironment();

    private OrtEnvironment() {
    }

    public static OrtEnvironment getEnvironment() {
        return ENVIRONMENT;
    }

    public OrtSession createSession(String modelPath, OrtSession.SessionOptions options) throws OrtException {
        throw new OrtException("No ONNX Runtime in this build; cannot load " + modelPath);
    }
}
