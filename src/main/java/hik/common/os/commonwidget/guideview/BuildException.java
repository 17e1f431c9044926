package hik.common.os.commonwidget.guideview;

/**
 * Thrown when a guide is used in a way its build state does not allow, such as updating a guide
 * whose GuideView was never built.
 */
public class BuildException extends RuntimeException {

    public BuildException(String message) {
        super(message);
    }
}
