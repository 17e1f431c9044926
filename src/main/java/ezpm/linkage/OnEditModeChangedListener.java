package ezpm.linkage;

/**
 * Told when the linkage rule list enters or leaves edit mode, so the page can relabel its action
 * button.
 */
public interface OnEditModeChangedListener {
    void onEditModeChanged();
}
