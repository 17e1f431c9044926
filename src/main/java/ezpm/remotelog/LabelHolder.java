/*
 * Mutable holder for one public string label, which starts as null.
 */
package ezpm.remotelog;

public final class LabelHolder {
    public String label;

    public LabelHolder() {
    }
}
