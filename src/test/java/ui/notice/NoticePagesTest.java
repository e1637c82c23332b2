package ui.notice;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.ui.activity.NutMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The pages over the game: notices before login, the pop-up activity, the register-or-log-in prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class NoticePagesTest {
    private SupportActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
    }

    /** Their layout names are hidden ("" in this commit): each page stops at inflating its layout. */
    @Test
    public void withNoNoticeDueLoginGoesOnOnceBeforeThePageStopsAtItsHiddenLayout() {
        assertThrows(Resources.NotFoundException.class, () -> activity.loadRootFragment(android.R.id.content, new NoticeFragment()));
        Application app = RuntimeEnvironment.getApplication();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(NutMainActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void thePopUpAndThePromptStopAtTheirHiddenLayouts() {
        assertThrows(Resources.NotFoundException.class, () -> activity.loadRootFragment(android.R.id.content, PopWebFragment.newInstance()));
        SupportActivity other = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertThrows(Resources.NotFoundException.class, () -> other.loadRootFragment(android.R.id.content, PromptFragment.newInstance(null, null)));
    }
}
