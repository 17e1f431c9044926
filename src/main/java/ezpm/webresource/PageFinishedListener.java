package ezpm.webresource;

/**
 * Told when the config web view has finished loading its page.
 */
public interface PageFinishedListener {
    void onPageFinished();
}
