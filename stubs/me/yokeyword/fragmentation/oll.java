// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which cannot be had here:
// its fragment contract (ISupportFragment), under the short name the code calls. Implemented by SupportFragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface oll {

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();
}
