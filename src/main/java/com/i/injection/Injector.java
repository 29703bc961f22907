package com.i.injection;

/**
 * The activities ask for their dependencies here. The only one they read, AppSettings, is made by
 * the application before any activity exists, so there is nothing left to hand them.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(Object target) {
    }
}
