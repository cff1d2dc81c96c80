package com.lanvano.jyj.common;

import com.lanvano.jyj.support.Phone;

/**
 * The app as the tests and the launcher run it (Robolectric takes "Test" + the manifest's application class):
 * before the app starts, the stand-in shop server is up with its seed reloaded and the routing setting points
 * at it, so every test and every run of the launcher begins from the same state.
 */
public class TestMyShopApplication extends MyShopApplication {

    @Override
    public void onCreate() {
        Phone.server().reset();
        super.onCreate();
    }
}
