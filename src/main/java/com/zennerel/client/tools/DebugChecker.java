/*
 * Reports whether the installed package is marked debuggable, by testing FLAG_DEBUGGABLE in its
 * application flags.
 */
package com.zennerel.client.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugChecker {

    /**
     * 是否为可调试的包
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
