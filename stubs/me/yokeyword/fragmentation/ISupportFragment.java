// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which cannot be had here:
// its fragment contract, ISupportFragment. Implemented by SupportFragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();
}
