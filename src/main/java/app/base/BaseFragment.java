package app.base;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's screens shown as fragments.
 */
public class BaseFragment extends Fragment {
}
