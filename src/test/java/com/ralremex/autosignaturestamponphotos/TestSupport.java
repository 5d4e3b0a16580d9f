package com.ralremex.autosignaturestamponphotos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.ralremex.autosignaturestamponphotos.database.AutoStamperDBHandler;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

    /**
     * Starts the app as the launcher does: the process start (the manifest's providers, which
     * Robolectric leaves out), then the launcher intent's activity, whose splash hands over to
     * the next screen once its delay has passed. Returns that next screen, shown.
     */
    public static Activity launchApp() throws Exception {
        Context app = startProcess();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** The process start: fresh database handles, and the manifest's providers created. */
    public static Context startProcess() throws Exception {
        resetDatabases();
        Context app = RuntimeEnvironment.getApplication();
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".firebaseinitprovider").close();
        return app;
    }

    /** Creates, starts and resumes the activity of the intent's component, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs the main looper until done holds (for at most 10 s): for answers that other threads
     * post to it, such as Retrofit's callbacks after its HTTP call.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a step of the app (a tap, a drawer item) and returns the intent it started, or null. */
    public static Intent startedBy(Runnable step) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        step.run();
        shadowOf(Looper.getMainLooper()).idle();
        return app.getNextStartedActivity();
    }

    /** Picks an item of the home screen's drawer, as a tap on it does. */
    public static void selectDrawerItem(Activity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** The text of the Snackbar shown in the view tree of root, or null. */
    public static String snackbarText(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Runs what the main looper holds now, as after a tap. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown under tag in the activity's supportFragmentManager, or null. */
    public static Fragment fragment(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Pauses and resumes a started activity, as when the screen it opened (a picker, another
     * activity) closes and it comes back to the front.
     */
    public static void returnTo(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity, "performPause");
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "returnTo"));
        idle();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
