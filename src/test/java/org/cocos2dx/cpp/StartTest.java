/*
 * Launches through the manifest's launcher intent and checks that the created activity is the one
 * AppActivity.activity holds. A trip to the background and back must then show exactly one
 * app-open ad.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start, and the app-open ad on ON_START. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Rule
  public final AppLaunch launch = new AppLaunch();

  @Test
  public void launcherStartsAppActivityWhichShowsAnAppOpenAdWhenTheAppComesToTheForeground() throws Exception {
    ActivityController<? extends Activity> app = launch.start();
    assertSame(app.get(), AppActivity.activity);
    // The first ad arrives after the first start, so it waits for the next one.
    app.pause().stop();
    // ProcessLifecycleOwner delivers the stop after 700 ms, so without this the restart would not
    // count as a new ON_START.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    app.restart().resume();
    assertEquals(1, ShadowLog.getLogsForTag("AppOpenAd").size());
  }
}
