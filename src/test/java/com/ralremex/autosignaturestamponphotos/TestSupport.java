package com.ralremex.autosignaturestamponphotos;

import com.ralremex.autosignaturestamponphotos.database.AutoStamperDBHandler;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;

import java.lang.reflect.Field;

/**
 * The database singletons keep their handle in a static field, and Robolectric gives each test a
 * new application (and closes its databases) while the classes stay loaded: each test starts them
 * afresh.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void resetDatabases() throws Exception {
        clear(AutoStamperDBHandler.class, "ASDB");
        clear(FontDataBase.class, "FDB");
    }

    /** Forgets the Context of the settings store (nativehandle.A), as before the app's start. */
    public static void resetSettingsStore() throws Exception {
        clear(Class.forName("com.ralremex.autosignaturestamponphotos.nativehandle.A"), "sContext");
        clear(Class.forName("com.ralremex.autosignaturestamponphotos.nativehandle.A"), "sPrefs");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
