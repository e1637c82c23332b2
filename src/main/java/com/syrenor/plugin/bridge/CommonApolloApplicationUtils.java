/*
 * Application-level hooks that do nothing here; disableMsaOaid always returns false.
 */
package com.syrenor.plugin.bridge;

import android.app.Application;
import android.content.Context;

public class CommonApolloApplicationUtils {

    public static void setAttachBaseContext(Context base){
    }


    public static void setOnCreate(Application application){

    }

    public static boolean disableMsaOaid() {
        return false;
    }
}
