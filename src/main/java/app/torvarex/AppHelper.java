package app.torvarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.DisplayCutout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import io.flutter.embedding.android.FlutterFragmentActivity;

/**
 * The app's activity stack. SwitchAuthLifecycle pushes every activity when it is created and
 * removes it when it is destroyed, so the last element is the activity on top. It also keeps the
 * display cutout of the screen (first, set by DisplayCutoutLogger) and the route name of the
 * Flutter page on top (second, set by PageTracker).
 */
public final class AppHelper {

    private static final String MAIN_ACTIVITY = "MainFlutterActivity";
    private static final String GUIDE_ACTIVITY = "RegisterLoginGuideActivity";
    private static final String ACCOUNT_PACKAGE = "hik.business.os.convergence.feature.account.";

    public static final AppHelper instance = new AppHelper();

    public final Stack<Activity> activityStack = new Stack<>();

    /** The display cutout of the screen, or null when it has none or it is not known yet. */
    public Object first;

    /** The route name of the Flutter page on top. */
    public Object second;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return instance;
    }

    /** Called before the delivery result returns to the site tab (DialogDismissListener kind 15). */
    public void reset() {
        // Its effect is in no file.
    }

    public DisplayCutout getDisplayCutout() {
        return (DisplayCutout) first;
    }

    public String getRoutePath() {
        return (String) second;
    }

    /** The activity on top of the stack. */
    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    public Context getCurrentContext() {
        return getCurrentActivity();
    }

    /** The main screen (MainFlutterActivity) when it is open, which its callers compare with the top one. */
    public FragmentActivity getFragmentActivity() {
        Activity activity = getMainActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** The activity right below the top one. */
    public Activity getPreviousActivity() {
        int size = activityStack.size();
        return size < 2 ? null : activityStack.get(size - 2);
    }

    /** The main screen (MainFlutterActivity), the one nearest the top if there are several. */
    public Activity getMainActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (MAIN_ACTIVITY.equals(activity.getClass().getSimpleName())) {
                return activity;
            }
        }
        return null;
    }

    /** The topmost Flutter host, where Flutter routes are opened. */
    public FlutterFragmentActivity getTopRouteActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity instanceof FlutterFragmentActivity) {
                return (FlutterFragmentActivity) activity;
            }
        }
        return null;
    }

    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public boolean containsActivity(Class<?> cls) {
        return findActivity(cls) != null;
    }

    /** Finishes every activity of that class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Whether the screen shows the signed-in user's data and so needs a session. The launch and
     * sign-in flow (splash, login guide, account screens, and the terms and privacy pages that
     * their links open in AboutWebActivity), the permission and push trampolines, and Flutter
     * pages opened before login don't.
     */
    public boolean isTrackable(Activity activity) {
        String name = activity.getClass().getName();
        String simpleName = activity.getClass().getSimpleName();
        if ("SplashActivity".equals(simpleName) || GUIDE_ACTIVITY.equals(simpleName)
                || "TrampolineActivity".equals(simpleName) || "PermissionActivity".equals(simpleName)
                || "AboutWebActivity".equals(simpleName)
                || name.startsWith(ACCOUNT_PACKAGE)) {
            return false;
        }
        Intent intent = activity.getIntent();
        return intent == null || !intent.getBooleanExtra("isBeforeLogin", false);
    }

    /**
     * Finishes the activities on top of the stack down to, not including, the topmost one of that
     * class; with no such activity (or no class), nothing.
     */
    public void finishActivitiesAbove(Class<?> cls) {
        if (cls == null) {
            return;
        }
        List<Activity> activities = snapshot();
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = activities.size() - 1; i > index; i--) {
            activities.get(i).finish();
        }
    }

    public void finishTopActivity() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes every activity whose class name contains the text. */
    public void finishActivitiesMatching(String text) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().getName().contains(text)) {
                activity.finish();
            }
        }
    }

    public void finishActivitiesByName(String text) {
        finishActivitiesMatching(text);
    }

    /** Finishes every activity above the main screen, which then is on top again. */
    public void finishMainFlutterStack() {
        Activity main = getMainActivity();
        if (main == null) {
            return;
        }
        List<Activity> activities = snapshot();
        for (int i = activities.lastIndexOf(main) + 1; i < activities.size(); i++) {
            activities.get(i).finish();
        }
    }

    public void backToMainActivity() {
        finishMainFlutterStack();
    }

    public void finishAllActivities() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    /** Finishes every activity and forgets them at once (the session has ended). */
    public void clearActivities() {
        finishAllActivities();
        activityStack.clear();
    }

    /** Finishes every activity but the login guide, which the caller brings forward next. */
    public void finishAllExceptRegisterGuide() {
        for (Activity activity : snapshot()) {
            if (!GUIDE_ACTIVITY.equals(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }

    public void prepareReLogin() {
        finishAllExceptRegisterGuide();
    }

    public void prepareRegisterGuide() {
        finishAllExceptRegisterGuide();
    }

    /** Finishes the sign-in screens opened over the login guide. */
    public void removeLoginActivities() {
        for (Activity activity : snapshot()) {
            if (activity.getClass().getName().startsWith(ACCOUNT_PACKAGE)
                    && !GUIDE_ACTIVITY.equals(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity and ends the process. */
    public void exitApp() {
        clearActivities();
        Process.killProcess(Process.myPid());
    }

    private List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
