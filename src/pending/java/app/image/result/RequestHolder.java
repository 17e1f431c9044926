package app.image.result;

/**
 * Implemented by anything that can supply its ImageRequest2 through getRequest.
 */
public interface RequestHolder {
    ImageRequest2 getRequest();
}
