package app.lib.core.http.base;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/** A request callback bound to a fragment, which it holds weakly. */
public class FragmentCallback<L> {
    protected final WeakReference<Fragment> fragment;

    public FragmentCallback(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }
}
