package app.client.common.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for accessing private members of objects.
 */
public class ReflectUtil {

    /**
     * Invokes a zero-argument method by name on the given target object
     * using reflection, even if the method is private.
     *
     * @param obj        the target object
     * @param methodName the name of the zero-arg method to invoke
     * @return the result of the invocation, or null on any reflection error
     */
    public static Object callNoArgMethod(Object obj, String methodName) {
        if (obj != null) {
            try {
                Method method = obj.getClass().getDeclaredMethod(methodName);
                method.setAccessible(true);
                Object ret = method.invoke(obj);
                method.setAccessible(false);
                return ret;
            } catch (Exception e) {
                // swallow
            }
        }
        return null;
    }

    /**
     * Reads the value of a named (possibly private) field directly from
     * the given target object using reflection.
     *
     * @param obj       the target object
     * @param fieldName the name of the field to read
     * @return the field value, or null on any reflection error
     */
    public static final Object getFieldValue(Object obj, String fieldName) {
        if (obj != null) {
            try {
                Field field = obj.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                Object ret = field.get(obj);
                field.setAccessible(false);
                return ret;
            } catch (Exception e) {
                // swallow
            }
        }
        return null;
    }
}
