package support.lib.core.util.startup;

import android.content.Context;
import android.util.Log;

import com.tencent.mmkv.MMKV;

/**
 * 进程启动时的初始化: 打开 MMKV (MmkvStore 用它存取). 其原生库加载不了时 (如在 JVM 上) 记一条日志后继续.
 */
public class SdkInitializer {

    public void start(Context context) {
        try {
            MMKV.initialize(context);
        } catch (Throwable e) {
            Log.w("SdkInitializer", "MMKV unavailable: " + e);
        }
    }
}
