// Stand-in for the Fragmentation library's SupportActivity, which cannot be had here: hosts a stack of
// SupportFragments in one container; back pops the stack, then finishes.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends FragmentActivity {

    private FragmentAnimator fragmentAnimator;
    private int containerId;

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /** The animator in use. */
    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        this.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, (Fragment) toFragment)
                .commitNowAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        FragmentAnimator animator = getFragmentAnimator();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        ISupportFragment top = getTopFragment();
        if (top != null) {
            transaction.hide((Fragment) top);
        }
        transaction.add(containerId, (Fragment) toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public void pop() {
        ISupportFragment top = getTopFragment();
        if (getSupportFragmentManager().popBackStackImmediate() && top instanceof SupportFragment) {
            ((SupportFragment) top).deliverResult();
        }
    }

    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return lastBefore(fragments, fragments.size());
    }

    ISupportFragment getPreFragment(Fragment fragment) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return lastBefore(fragments, fragments.indexOf(fragment));
    }

    /** The last of the fragments before index end that is an ISupportFragment, or null. */
    private static ISupportFragment lastBefore(List<Fragment> fragments, int end) {
        for (int i = end - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ISupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }
}
