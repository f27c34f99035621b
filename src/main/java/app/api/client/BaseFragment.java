package app.api.client;

import android.app.Fragment;

public abstract class BaseFragment extends Fragment implements FragmentCallbacks {
}
