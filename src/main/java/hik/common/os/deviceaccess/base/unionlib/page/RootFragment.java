package hik.common.os.deviceaccess.base.unionlib.page;

import androidx.fragment.app.Fragment;

/**
 * Root of the device-access fragments (BaseFragment builds on it, as BaseActivity builds on
 * RootActivity): an AndroidX fragment; the toast, wait dialog and presenter helpers are
 * BaseFragment's, through BaseView.
 */
public class RootFragment extends Fragment {
}
