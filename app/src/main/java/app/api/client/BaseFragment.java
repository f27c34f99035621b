/*
 * Abstract base joining the platform Fragment with the LifecycleFragment interface, adding no
 * members.
 */
package app.api.client;

import android.app.Fragment;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class BaseFragment extends Fragment implements LifecycleFragment {
}
