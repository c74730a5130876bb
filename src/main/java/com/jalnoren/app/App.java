/*
 * Serves as the process-wide Application. onCreate stores the singleton, reads the launcher
 * activity's class name, registers itself for activity lifecycle callbacks and then builds the
 * module registry from manifest meta-data. Each lifecycle callback passes on to the registered
 * modules in registration order, which the LinkedHashMap keeps. Along the way it tracks the live
 * activities, the current and previous resumed activity, and a count of started activities that
 * decides when the app comes to the foreground. PhoneConf turns display metrics into sizes that do
 * not depend on orientation.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;

import com.jalnoren.base.AppModule;
import com.jalnoren.utils.BBLogUtil;

import jonathanfinerty.once.Once;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: tracks the activities (current, last, main) and holds the plug-in registry.
 * Plug-in modules are declared in the manifest as application meta-data whose name is the module
 * class and whose value is "AppModule"; each one present in the build is created with the
 * application context, registered under its module name and driven through initSDK,
 * afterSDKInit and onAppForeground.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so get() answers null and getPhoneConf cannot be used before the
     * application is created.
     */
    private static App instance;

    /** The main (launcher) activity while it lives, else null. */
    public Activity mainActivity;
    /** Whether the screen is in portrait. */
    public boolean isScreenVertical;

    /**
     * Every activity created and not yet destroyed, in creation order; exit() finishes them all.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Module name to module, in the order the meta-data keys were read; a later module with the
     * same name replaces the earlier one but keeps its slot in the order.
     */
    private final Map<String, AppModule<?>> modules = new LinkedHashMap<>();
    private Activity curAct;
    private Activity lastAct;
    private String mainActivityName;
    /**
     * Activities started but not yet stopped; the step from 0 to 1 is the app coming to the
     * foreground.
     */
    private int startedCount;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Seeds the orientation flag that BaseAppActivity.setScreenRotation reads;
        // onConfigurationChanged keeps it current.
        isScreenVertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Compared in onActivityCreated to spot the main activity; when the package has no launch
        // intent this is null and no activity ever matches.
        mainActivityName = launch != null && launch.getComponent() != null ? launch.getComponent().getClassName() : null;
        // Registered before the modules exist and before any activity is created, so no creation
        // is missed.
        registerActivityLifecycleCallbacks(this);
        Once.initialise(this);
        createModules();
        // Every module gets initSDK before any module gets afterSDKInit, so afterSDKInit may rely
        // on all SDKs having been set up.
        for (AppModule<?> module : modules.values()) {
            module.initSDK();
        }
        for (AppModule<?> module : modules.values()) {
            module.afterSDKInit();
        }
    }

    private void createModules() {
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the bundle is null and
            // no module is created.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return;
            }
            for (String key : info.metaData.keySet()) {
                if (!"AppModule".equals(info.metaData.get(key))) {
                    continue;
                }
                try {
                    // The module class needs a public constructor taking a Context, and the
                    // application itself is passed as that context.
                    AppModule<?> module = (AppModule<?>) Class.forName(key).getConstructor(android.content.Context.class).newInstance(this);
                    // A module that returns false here is still constructed, but it is dropped and
                    // never receives a callback.
                    if (!module.autoRegister()) {
                        continue;
                    }
                    modules.put(module.getModuleName(), module);
                } catch (ClassNotFoundException e) {
                    // A declared class missing from the build is only logged, and the scan goes on
                    // with the next key.
                    BBLogUtil.d("App", "plug-in not in this build: " + key);
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a missing constructor or a failed cast, ends the scan;
            // modules registered before it stay registered.
            BBLogUtil.e("App: plug-in registry " + e);
        }
    }

    /** The registered module of that name, or null when the plug-in is not in the build. */
    public AppModule<?> getModule(String name) {
        return modules.get(name);
    }

    public Activity getCurAct() {
        return curAct;
    }

    public Activity getLastAct() {
        return lastAct;
    }

    /** Whether this is the app's main process (named after the package). */
    public boolean isMainProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P the platform names the current process directly.
            return getPackageName().equals(Application.getProcessName());
        }
        // Older versions read the process name from /proc/self/cmdline; trim strips the NUL
        // characters that follow the name.
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/self/cmdline"))) {
            return getPackageName().equals(in.readLine().trim());
        } catch (Exception e) {
            // If the file cannot be read, the process is treated as the main one.
            return true;
        }
    }

    /** Screen size, also in layout units: width is the short side (1080 units), height the long side. */
    public static PhoneConf getPhoneConf() {
        return new PhoneConf(instance.getResources().getDisplayMetrics());
    }

    /** Finishes every activity and ends the process. */
    public void exit() {
        // Walks a copy, so onActivityDestroyed can remove entries from the list without disturbing
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isScreenVertical = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        // Matched by exact class name. Each new instance of the main activity, for example after
        // recreation, calls onHomePageCreate again.
        if (activity.getClass().getName().equals(mainActivityName)) {
            mainActivity = activity;
            for (AppModule<?> module : modules.values()) {
                module.onHomePageCreate();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so modules hear onAppForeground only on the step from 0 to 1. Moving
        // between two activities keeps the count above 0, because the next activity starts before
        // the previous one stops.
        if (startedCount++ == 0) {
            for (AppModule<?> module : modules.values()) {
                module.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A repeated resume of the same activity keeps lastAct as it was; only a switch shifts the
        // current activity into lastAct.
        if (curAct != activity) {
            lastAct = curAct;
            curAct = activity;
        }
        for (AppModule<?> module : modules.values()) {
            module.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AppModule<?> module : modules.values()) {
            module.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at 0, so a stop without a counted start cannot push the count negative and hold
        // back the next foreground event.
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Modules hear about the destruction before the references below are dropped.
        for (AppModule<?> module : modules.values()) {
            module.onActivityDestroyed(activity);
        }
        activities.remove(activity);
        if (mainActivity == activity) {
            mainActivity = null;
        }
        // Cleared so no destroyed activity is held; getCurAct and getLastAct then answer null
        // until another activity resumes.
        if (curAct == activity) {
            curAct = null;
        }
        if (lastAct == activity) {
            lastAct = null;
        }
    }

    public static class PhoneConf {
        private final int width;
        private final int height;
        public final int widthUnit;
        public final int heightUnit;
        /**
         * Always 0; no side margin is applied.
         */
        public final int marginLRUnit = 0;

        PhoneConf(DisplayMetrics metrics) {
            width = Math.min(metrics.widthPixels, metrics.heightPixels);
            height = Math.max(metrics.widthPixels, metrics.heightPixels);
            // This is the number of pixels per layout unit, taken from the short side, so
            // widthUnit comes out as 1080. For example, 1440x2560 pixels gives a unit of 1.333,
            // widthUnit 1080 and heightUnit 1920. max(1, width) keeps the divisor above zero for
            // an empty display.
            float unit = Math.max(1, width) / 1080f;
            widthUnit = Math.round(width / unit);
            heightUnit = Math.round(height / unit);
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
