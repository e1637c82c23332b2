package app.core.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 作用: Gson工具类<br/>
 * 说明: 提供Json格式化方法<br/>
 */
public class GsonUtil {
    @Deprecated
    public static final String DEFAULT_KEY = StringDecoder.decode("");
    @Deprecated
    public static final String DEFAULT_NAME = StringDecoder.decode("");

    private static Gson gson = null;
    private static final Object gsonLock = new Object();

    /**
     * @return 共享的 Gson 实例
     */
    public static Gson getGson() {
        if (gson == null) {
            synchronized (gsonLock) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    /**
     * @param json json 字符串
     * @param cls  目标类型
     * @param <T>  目标类型
     * @return 解析结果, 语法错误时为 null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return getGson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param json json 字符串
     * @param type 目标类型
     * @param <T>  目标类型
     * @return 解析结果, 语法错误时为 null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return getGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param obj 待序列化的对象
     * @return json 字符串
     */
    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }


}
