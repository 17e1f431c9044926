package app.login.callback;

/**
 * The login-report state of the current login attempt, process-wide. LoginAuthPresenter.loginAction
 * resets all five fields when it is asked to clear the login cache (the types are taken from that
 * call site: an account, a reported flag, a start time, a type and a result, each empty there).
 */
public final class Marker2 {
    public static String loginAccount;
    public static boolean loginReported;
    public static Long loginStartTime;
    public static String loginType;
    public static String loginResult;

    private Marker2() {
    }
}
