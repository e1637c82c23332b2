package app.exit.callback;

import androidx.fragment.app.Fragment;

import app.lib.core.http.base.FragmentCallback;

public class FragmentBridge<L> extends FragmentCallback<L> {
    public FragmentBridge(Fragment fragment) {
        super(fragment);
    }
}
