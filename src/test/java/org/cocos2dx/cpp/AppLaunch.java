/*
 * A JUnit rule around one Robolectric launch of the app. start, which the test calls itself,
 * resets the shared statics, starts the process lifecycle and builds the launcher activity from
 * the manifest. after detaches the ad manager and takes the activity down.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and ends it after the test
 * so that the next launch in this process sees the process lifecycle start again.
 */
final class AppLaunch extends ExternalResource {
  private ActivityController<? extends Activity> controller;

  ActivityController<? extends Activity> start() throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    // A new process: no rooms cached and no calls received on the C++ side yet.
    AppActivity.chessRooms.clear();
    ShadowAppActivity.calls.clear();
    // What androidx.startup does at process start; Robolectric creates no ContentProviders.
    ProcessLifecycleOwner.init$lifecycle_process_release(app);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The class name comes from the manifest, so asSubclass throws if the launcher entry is not an
    // Activity.
    Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    controller = Robolectric.buildActivity(activity, launch).setup();
    // Runs the callbacks posted during onCreate before the test goes on.
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  @Override
  protected void after() {
    // Detached first, so the process-wide lifecycle stops calling this launch's manager before the
    // activity goes away.
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(AppActivity.activity.appOpenManager);
    controller.pause().stop().destroy();
    // ProcessLifecycleOwner reports the process stopped only after a 700 ms delay. Advancing the
    // clock that far lets the next start see ON_START again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
  }
}
