package com.norlavik.android.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the part of Android for the start and the tests: launches an activity the way the system
 * would, then follows every activity that the app itself starts (the intents it sends), printing a
 * line for each screen opened.
 */
public final class AppDriver {
    public final List<Activity> opened = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private Activity current;
    private static Application providersOf;
    /** Every screen that any driver opened in the running test. */
    private static final List<ActivityController<? extends Activity>> all = new ArrayList<>();

    /** Launches the manifest's launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * Creates the manifest's content providers, as Android does when it starts the app's process
     * (Robolectric leaves them out); androidx.lifecycle's one starts ProcessLifecycleOwner.
     */
    private static void installProviders(Application app) {
        if (providersOf == app) return;
        providersOf = app;
        try {
            // A new process inits ARouter on this application; Robolectric makes a new application
            // for each test but keeps ARouter's static one, so navigation() without a context
            // would start its screens on a finished test's application.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the activity of an intent and follows the ones it starts in turn. As Android does, an
     * activity whose launch mode keeps one instance (singleTop while on top, singleTask or
     * singleInstance while open) takes the intent in onNewIntent; singleTask clears the screens above it.
     */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            int mode = launchMode(intent);
            for (int i = opened.size() - 1; i >= 0 && mode != ActivityInfo.LAUNCH_MULTIPLE; i--) {
                Activity live = opened.get(i);
                if (live.isFinishing()) continue;
                if (live.getClass() == cls) {
                    if (mode == ActivityInfo.LAUNCH_SINGLE_TASK) opened.subList(i + 1, opened.size()).forEach(Activity::finish);
                    controllers.get(live).newIntent(intent);
                    current = live;
                    System.out.println("NEW INTENT " + cls.getName());
                    idle();
                    return follow();
                }
                if (mode == ActivityInfo.LAUNCH_SINGLE_TOP) break;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            Activity activity = controller.setup().get();
            opened.add(activity);
            controllers.put(activity, controller);
            all.add(controller);
            current = activity;
            System.out.println("SCREEN " + cls.getName());
            idle();
            return follow();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The manifest's launch mode of the intent's activity; a test's own host, not in the manifest, is standard. */
    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Opens the activities that the current screens started, until none is waiting. */
    public Activity follow() {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("INTENT " + next);
                continue;
            }
            return start(next);
        }
        return current;
    }

    /**
     * Closes every screen opened in this test, newest first, as leaving the app does; each test
     * class calls it after each test. Robolectric keeps one main looper for all the tests of a
     * class, and its next setup runs what the network and socket threads post there before that
     * test's application exists: a screen left open would lay itself out then (a table screen's
     * keyboard listener asks for the display and fails).
     */
    public static void closeAll() {
        for (int i = all.size() - 1; i >= 0; i--) all.get(i).close();
        all.clear();
    }

    /**
     * Turns the device with [activity] on top: Android makes the activity again from its saved
     * state, as the manifest lets it handle no configuration change itself.
     */
    public Activity turn(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        controller.recreate();
        Activity again = controller.get();
        opened.set(opened.indexOf(activity), again);
        controllers.put(again, controller);
        current = again;
        idle();
        return again;
    }

    public Activity current() {
        return current;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG of the current screen with the dialog on top of it, if one shows. */
    public void screenshot(File file) throws IOException {
        View decor = current.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawARGB(96, 0, 0, 0);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT " + file.getAbsolutePath());
    }
}
