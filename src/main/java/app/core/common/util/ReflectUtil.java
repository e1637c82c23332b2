/*
 * Invokes a public method, inherited ones included, by name and parameter types on obj; any
 * failure returns null, the same as a method that returns null.
 */
package app.core.common.util;

/**
 * 作用: 反射工具类<br/>
 * 说明: 常用反射方法封装<br/>
 */
public class ReflectUtil {
    public static final Object invokeMethod(Object obj, String method, Class<?>[] types, Object[] params) {
        try {
            return obj.getClass().getMethod(method, types).invoke(obj, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
