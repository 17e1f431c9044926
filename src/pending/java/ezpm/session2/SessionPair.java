/*
 * Holds two strings set once at construction; defaultInstance is built a single time when the
 * class loads.
 */
package ezpm.session2;

public final class SessionPair {
    public static final com.google.firebase.sessions.b defaultInstance = new com.google.firebase.sessions.b();
    public final String first;
    public final String second;

    public SessionPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
