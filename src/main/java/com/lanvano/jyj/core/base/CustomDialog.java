package com.lanvano.jyj.core.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows one layout in the given theme, and sizes and places its window: width and
 * height in pixels or as layout params (-1 match parent, -2 wrap content), gravity as in
 * {@link android.view.Gravity}. Views are found with the inherited generic findViewById.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeRes, int layoutRes, int width, int height, int gravity) {
        super(context, themeRes);
        setContentView(layoutRes);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
