package com.draralio.sdk.common;

import android.app.Application;

/**
 * Holds the host application handed over by YLInit.build, for code that has no Context of its own.
 */
public class BaseApp {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Null until YLInit.build has run.
     */
    public static Application get() {
        return sApplication;
    }
}
