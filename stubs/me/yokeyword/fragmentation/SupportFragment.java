// Stand-in for the Fragmentation library's SupportFragment, which cannot be had here: a fragment stacked in
// its SupportActivity's container: start, pop, the previous fragment and fragment results.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    private int resultCode;
    private Bundle resultData;

    protected SupportActivity getSupportActivity() {
        return (SupportActivity) getActivity();
    }

    /** Starts a fragment on top of this one. */
    public void start(ISupportFragment toFragment) {
        getSupportActivity().start(toFragment);
    }

    /** Starts a fragment whose result comes back to {@link #onFragmentResult}. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((Fragment) toFragment).setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /** Sets the result handed to the starting fragment when this one is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void pop() {
        getSupportActivity().pop();
    }

    public ISupportFragment getPreFragment() {
        return getSupportActivity().getPreFragment(this);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    void deliverResult() {
        Fragment target = getTargetFragment();
        if (target instanceof ISupportFragment) {
            ((ISupportFragment) target).onFragmentResult(getTargetRequestCode(), resultCode, resultData);
        }
    }
}
