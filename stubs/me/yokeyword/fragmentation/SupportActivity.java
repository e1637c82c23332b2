// Stand-in for the Fragmentation library's SupportActivity, which cannot be had here: hosts a stack of
// SupportFragments in one container; back pops the stack, then finishes. oll()/oopo() are the library's
// create/get animator members under the short names the code calls.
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

    /** Creates the animator (the library's onCreateFragmentAnimator). */
    public FragmentAnimator oll() {
        return onCreateFragmentAnimator();
    }

    /** The animator in use (the library's getFragmentAnimator). */
    public FragmentAnimator oopo() {
        if (fragmentAnimator == null) {
            fragmentAnimator = oll();
        }
        return fragmentAnimator;
    }

    public void loadRootFragment(int containerId, oll toFragment) {
        this.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, (Fragment) toFragment)
                .commitNowAllowingStateLoss();
    }

    public void start(oll toFragment) {
        FragmentAnimator animator = oopo();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        oll top = getTopFragment();
        if (top != null) {
            transaction.hide((Fragment) top);
        }
        transaction.add(containerId, (Fragment) toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public void pop() {
        oll top = getTopFragment();
        if (getSupportFragmentManager().popBackStackImmediate() && top instanceof SupportFragment) {
            ((SupportFragment) top).deliverResult();
        }
    }

    public oll getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return lastBefore(fragments, fragments.size());
    }

    oll getPreFragment(Fragment fragment) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return lastBefore(fragments, fragments.indexOf(fragment));
    }

    /** The last of the fragments before index end that is an oll, or null. */
    private static oll lastBefore(List<Fragment> fragments, int end) {
        for (int i = end - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof oll) {
                return (oll) fragments.get(i);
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
        oll top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }
}
