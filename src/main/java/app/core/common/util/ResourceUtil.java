package app.core.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.syrenor.android.utils.app.ApolloApplication;

/**
 * 说明: 资源获取工具类<br/>
 */
public final class ResourceUtil {
    public static final String TYPE_ID = StringDecoder.decode("");
    public static final String TYPE_LAYOUT = StringDecoder.decode("");
    public static final String TYPE_STRING = StringDecoder.decode("");
    public static final String TYPE_DRAWABLE = StringDecoder.decode("");
    public static final String TYPE_COLOR = StringDecoder.decode("");
    public static final String TYPE_DIMEN = StringDecoder.decode("");
    public static final String TYPE_STYLE = StringDecoder.decode("");
    public static final String TYPE_ATTR = StringDecoder.decode("");
    public static final String TYPE_ARRAY = StringDecoder.decode("");
    public static final String TAG;

    static {
        TAG = "opoa";
    }

    /**
     * 资源文件中获取颜色值
     *
     * @param name ...资源文件名称
     * @return int ...颜色值
     */
    public static int getColor(String name) {
        return getColor(null, name);
    }

    /**
     * 资源文件中获取颜色值
     *
     * @param context ...上下文
     * @param name    ...资源文件名称
     * @return int ...颜色值
     */
    public static int getColor(Context context, String name) {
        return getColorValue(context, name, null);
    }

    /**
     * 资源文件中获取颜色值
     *
     * @param context ...上下文
     * @param name    ...资源文件名称
     * @param theme   ...主题
     * @return int ...颜色值
     */
    public static int getColorValue(Context context, String name, Resources.Theme theme) {
        if (context == null) {
            context = ApolloApplication.getAppContext();
        }
        int id = getColorId(context, name, theme);
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(id, theme);
        } else {
            return resources.getColor(id);
        }
    }

    /**
     * 资源文件中获取颜色id, 主题参数不参与查找
     *
     * @param context ...上下文
     * @param name    ...资源文件名称
     * @return id ...资源文件的id
     */
    public static int getColorId(Context context, String name, Resources.Theme theme) {
        return getResourceId(context, name, TYPE_COLOR);
    }

    /**
     * 资源文件中获取dimen文件
     *
     * @param context ... 上下文
     * @param name    ... 资源文件的名字
     * @return id ...资源文件的id
     */
    public static int getDimenId(Context context,String name){
        return getResourceId(context,name,TYPE_DIMEN);
    }

    /**
     * 资源文件中获取layout类型资源id
     *
     * @param context ...上下文
     * @param name    ...资源文件名称
     * @return id ...资源文件的id
     */
    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, TYPE_LAYOUT);
    }

    /**
     * 资源文件中获取layout类型资源id
     *
     * @param name ... 资源参数的名字
     * @return id ...资源文件的id
     */
    public static int getLayoutIdByName(String name) {
        return getLayoutId(null, name);
    }

    /**
     * 资源文件中获取id类型资源id
     *
     * @param context ... 上下文
     * @param name    ... 资源的名字
     * @return id ...资源文件的id
     */
    public static int getIdWithContext(Context context, String name) {
        return getResourceId(context, name, TYPE_ID);
    }

    public static int getIdByName(String name) {
        return getIdWithContext(null, name);
    }

    /** NutMainActivity's names for layout, id, style, string and anim lookups. */
    public static int getLayout(String name) {
        return getLayoutIdByName(name);
    }

    public static int getId(String name) {
        return getIdByName(name);
    }

    public static int getStyle(String name) {
        return getResourceId(null, name, TYPE_STYLE);
    }

    public static int getStringId(String name) {
        return getResourceId(null, name, TYPE_STRING);
    }

    public static int getAnim(String name) {
        return getResourceId(null, name, "anim");
    }

    /**
     * 根据Name获取drawable
     *
     * @param name ...资源文件名称
     * @return Drawable
     */
    public static Drawable getDrawable(String name) {
        return getDrawableByNameWithTheme(name, null);
    }

    /**
     * 获取drawable资源的id
     *
     * @param context ...上下文
     * @param name    ...资源文件名称
     * @return id ...资源文件的id
     */
    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, TYPE_DRAWABLE);
    }

    public static int getDrawableIdByName(String name) {
        return getDrawableId(null, name);
    }

    /**
     * 资源文件中获取color类型资源id
     *
     * @param context ...上下文
     * @param name    ...资源文件名称
     * @return id ...资源文件的id
     */
    public static int getColorIdWithContext(Context context, String name) {
        return getColorId(context, name, null);
    }

    public static int getColorIdByName(String name) {
        return getColorIdWithContext(null, name);
    }

    /**
     * 获取资源Id
     *
     * @param name ...资源参数
     * @return id ...资源文件的id
     */
    public static int getResourceId(String name) {
        return getResourceId(null, name);
    }

    /**
     * 获取style类型资源Id
     *
     * @param context 上下文
     * @param name    名字
     * @return Id
     */
    public static int getResourceId(Context context, String name) {
        return getResourceId(context, name, TYPE_STYLE);
    }

    public static int getDimenIdNoContext(String name) {
        return getDimenId(null, name);
    }

    /**
     * 资源文件中获取资源id
     *
     * @param context ...上下文
     * @param resName ...资源文件名称
     * @param type    ... 资源ID类型
     * @return id ...资源文件的id
     */
    public static int getResourceId(Context context, String resName, String type) {
        return getResourceIdInPackage(context, resName, type, null);
    }

    /**
     * 资源文件中获取资源id
     *
     * @param context     ...上下文
     * @param resName     ...资源文件名称
     * @param type        ... 资源ID类型
     * @param packageName ... 包名
     * @return id ...资源文件的id, 出错时为0
     */
    public static int getResourceIdInPackage(Context context, String resName, String type, String packageName) {
        if (context == null) {
            context = ApolloApplication.getAppContext();
        }
        Resources res = context.getResources();
        try {
            return res.getIdentifier(resName, type, packageName == null ? context.getPackageName() : packageName);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 资源文件中获取资源id
     *
     * @param name ...资源文件名称
     * @param type ...资源类型
     * @return id ...资源文件的id
     */
    public static int getResourceIdOfType(String name, String type) {
        return getResourceIdInPackage(name, type, null);
    }

    /**
     * 资源文件中获取资源id
     *
     * @param name        ...资源文件名称
     * @param type        ...资源类型
     * @param packageName ...包名
     * @return id ...资源文件的id
     */
    public static int getResourceIdInPackage(String name, String type, String packageName) {
        return getResourceIdInPackage(null, name, type, packageName);
    }

    /**
     * 根据resource id从资源包中获取Drawable
     *
     * @param id    资源ID
     * @param theme 主题
     * @return Drawable
     */
    public static Drawable getDrawable(int id, Resources.Theme theme) {
        return getDrawableWithContext(null, id, theme);
    }

    /**
     * 根据resource id从资源包中获取Drawable
     *
     * @param context 上下文
     * @param id      资源ID
     * @param theme   主题
     * @return Drawable
     */
    public static Drawable getDrawableWithContext(Context context, int id, Resources.Theme theme) {
        if (context == null) {
            context = ApolloApplication.getAppContext();
        }
        Resources res = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return res.getDrawable(id, theme);
        } else {
            // pre-API v21
            return res.getDrawable(id);
        }
    }

    /**
     * 通过Name获取Drawable
     *
     * @param name  ...资源文件名称
     * @param theme 主题
     * @return Drawable ...
     */
    public static Drawable getDrawableByNameWithTheme(String name, Resources.Theme theme) {
        return getDrawable(getResourceIdOfType(name, TYPE_DRAWABLE), theme);
    }

    /**
     * 根据Resource id和参数获取字符串
     *
     * @param context 上下文
     * @param id      资源ID
     * @param args    多个参数
     * @return String ...返回格式化后的字符串
     */
    public static String getStringWithArgs(Context context, int id, Object... args) {
        if (context == null) {
            context = ApolloApplication.getAppContext();
        }
        return context.getResources().getString(id, args);
    }

    /**
     * 根据Name和参数获取字符串
     *
     * @param name 资源Name
     * @param args 多个参数
     * @return String ...返回格式化后的字符串
     */
    public static String getStringByNameArgs(String name, Object... args) {
        return getStringByNameWithArgs(null, name, args);
    }

    /**
     * 根据名字和参数获取字符串
     *
     * @param context 上下文
     * @param name    资源Name
     * @param args    多个参数
     * @return String ...返回格式化后的字符串, 找不到时为空串
     */
    public static String getStringByNameWithArgs(Context context, String name, Object... args) {
        String ret = "";
        int id = 0;
        try {
            id = getResourceIdOfType(name, TYPE_STRING);
        } catch (Exception e) {
        }

        if (id > 0) {
            ret = getStringWithArgs(context, id, args);
        }

        return ret;
    }

    public static void resetFontScale(Resources res) {
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
    }
}
