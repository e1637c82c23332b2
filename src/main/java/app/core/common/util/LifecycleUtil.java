/*
 * Decides whether an object is still usable by reflectively calling up to three no-argument
 * methods, named by decoded constants and declared on the object's own class, not inherited. A
 * false boolean, a null or finishing Activity, or a null View marks it dead. A method that is
 * missing or fails to invoke simply skips its check.
 */
package app.core.common.util;

import android.app.Activity;
import android.view.View;

/**
 * 作用: 生命周期管理工具<br/>
 * 说明: 常用工具方法封装<br/>
 */
public class LifecycleUtil {

    /**
     * Object具备该状态即有效
     *
     * @param obj 待检查的对象
     * @return boolean whether is alive
     */
    public static final boolean isAlive(Object obj) {
        if (StringUtil.isNull(obj)) {
            return false;
        }

        try {
            if (!(Boolean) obj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(obj)) {
                return false;
            }
        } catch (Exception e) {
        }

        try {
            Activity activity = (Activity) obj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(obj);
            if (StringUtil.isNull(activity) || activity.isFinishing()) {
                return false;
            }
        } catch (Exception e) {
        }

        try {
            View view = (View) obj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(obj);
            if (StringUtil.isNull(view)) {
                return false;
            }
        } catch (Exception e) {
        }

        // Objects passing every available check are alive unless they are themselves an Activity
        // that is finishing.
        return !(obj instanceof Activity) || !((Activity) obj).isFinishing();
    }

}
