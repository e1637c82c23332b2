// Stand-in for the Fragmentation library's DefaultHorizontalAnimator, which cannot be had here: the
// library's slide animations are not part of this build, so its transactions run without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
