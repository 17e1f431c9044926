package ezpm.webresource;

/**
 * Told when the config page asks to be left (its exit action).
 */
public interface ActionListener {
    void onAction();
}
