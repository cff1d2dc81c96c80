// Stands in for ThreadManager of the QQ open SDK (com.tencent.open.utils), which no registry
// serves.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

/** Gives a Handler on the Android main thread. */
public class ThreadManager {

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
