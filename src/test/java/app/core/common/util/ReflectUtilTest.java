package app.core.common.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ReflectUtilTest {

    @Test
    public void invokesTheMethodOfTheGivenParameterTypesAndReturnsItsResult() {
        assertEquals("ab", ReflectUtil.invokeMethod("a", "concat", new Class<?>[]{String.class}, new Object[]{"b"}));
        assertEquals(3, ReflectUtil.invokeMethod("abc", "length", new Class<?>[0], new Object[0]));
        assertNull(ReflectUtil.invokeMethod("a", "missing", new Class<?>[0], new Object[0]));
    }
}
