/*
 * An immutable holder for one Settings2 reference, set at construction.
 */
package ezpm.io2;

public final class ConfigHolder {
    public final Settings2 config;

    public ConfigHolder(Settings2 config) {
        this.config = config;
    }
}
