/*
 * Lifecycle callbacks that FragmentHost forwards to its implementation. They are called directly
 * once a delegate exists. Before that, queued actions call onActivityCreated, onCreate,
 * onCreateView, onStart and onResume later.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentDelegate {
    void onActivityCreated(Activity activity, Bundle bundle, Bundle bundle2);

    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onCreate(Bundle bundle);

    void onDestroy();

    void onInit();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
