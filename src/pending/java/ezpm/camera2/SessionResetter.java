/*
 * Clears a shared SessionState by marking it inactive and dropping its route, then reports the
 * given message as an error through the stored result handler.
 */
package ezpm.camera2;

public final class SessionResetter {

    public final SessionState $this_apply;
    public final PermissionResultHandler $result;

    public SessionResetter(final SessionState $this_apply, final PermissionResultHandler $result) {
        this.$this_apply = $this_apply;
        this.$result = $result;
    }

    public final void resetAndNotify(final String s) {
        final SessionState $this_apply = this.$this_apply;
        $this_apply.active = false;
        $this_apply.route = null;
        // The reset comes first, so the handler already sees an inactive state with no route.
        this.$result.handleResultError(s);
    }
}
