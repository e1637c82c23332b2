package app.core.common.util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The text checks the SDK guards its values with, name sorting and JSON parsing. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void blankTextIsInvalid() {
        assertTrue(StringUtil.isValid("a"));
        assertFalse(StringUtil.isValid(null));
        assertFalse(StringUtil.isValid("   "));
        assertTrue(StringUtil.isNullOrInvalid("\t"));
    }

    @Test
    public void emptinessFollowsTheValueType() {
        assertTrue(StringUtil.isEmpty(Long.MIN_VALUE));
        assertTrue(StringUtil.isEmpty(Integer.MIN_VALUE));
        assertFalse(StringUtil.isEmpty(0));
        assertTrue(StringUtil.isEmpty(new Date(0)));
        assertTrue(StringUtil.isEmpty(Collections.emptyList()));
        assertTrue(StringUtil.isEmpty(Map.of()));
        assertTrue(StringUtil.isEmpty(new JSONObject()));
        assertFalse(StringUtil.isEmpty(new StringBuilder("x")));
        assertTrue(StringUtil.isNotEmpty(List.of(1)));
    }

    @Test
    public void namesSortIgnoringCase() {
        List<String> names = new ArrayList<>(Arrays.asList("beta", "Alpha", "alpha2", "Gamma"));
        Collections.sort(names, new CaseInsensitiveComparator());
        assertEquals(Arrays.asList("Alpha", "alpha2", "beta", "Gamma"), names);
    }

    @Test
    public void malformedJsonParsesToNull() {
        assertNull(GsonUtil.fromJson("{\"a\":", Map.class));
        assertEquals(2.0, GsonUtil.fromJson(GsonUtil.toJson(Map.of("a", 2)), Map.class).get("a"));
    }
}
