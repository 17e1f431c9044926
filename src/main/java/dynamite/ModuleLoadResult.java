/*
 * Mutable record of local version, remote version and selected source, each starting at zero.
 */
package dynamite;

public final class ModuleLoadResult {
    public int localVersion = 0;
    public int remoteVersion = 0;
    public int selectedSource = 0;
}
