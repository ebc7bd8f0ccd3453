/*
 * Each test launches the app through AppLaunch and drives the launched activity's manager by hand,
 * toggling the static flags isRemoveFullAd and isRetryFetching around its calls. Ad loads are
 * posted to the main looper, so a fetch counts only after idle. Shown ads are counted from the log
 * lines AppOpenAd writes under its tag.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules of AppOpenManager, through the one a launched AppActivity makes. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
  @Rule
  public final AppLaunch app = new AppLaunch();

  private AppOpenManager launch() throws Exception {
    app.start();
    return AppActivity.activity.appOpenManager;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static int shownAds() {
    return ShadowLog.getLogsForTag("AppOpenAd").size();
  }

  /**
   * The flags are static, so without this they would carry into the next test.
   */
  @After
  public void resetFlags() {
    AppOpenManager.isRemoveFullAd = false;
    AppOpenManager.isRetryFetching = false;
  }

  @Test
  public void removedFullAdsAreNeitherFetchedNorShown() throws Exception {
    AppOpenManager.isRemoveFullAd = true;
    // With the flag set during launch, the fetch made in onCreate leaves no ad.
    AppOpenManager manager = launch();
    assertFalse(manager.isAdAvailable());
    AppOpenManager.isRemoveFullAd = false;
    manager.fetchAd();
    idle();
    AppOpenManager.isRemoveFullAd = true;
    // The flag blocks showing but keeps the loaded ad.
    manager.showAdIfAvailable();
    assertEquals(0, shownAds());
    assertTrue(manager.isAdAvailable());
  }

  @Test
  public void withNoAdToShowOnlyARetryFetchesOne() throws Exception {
    AppOpenManager.isRemoveFullAd = true;
    AppOpenManager manager = launch();
    AppOpenManager.isRemoveFullAd = false;
    manager.showAdIfAvailable();
    idle();
    assertFalse(manager.isAdAvailable());
    AppOpenManager.isRetryFetching = true;
    // With no ad, a show starts a fetch only while isRetryFetching is set. The ad then loads at
    // the idle and is not shown.
    manager.showAdIfAvailable();
    idle();
    assertTrue(manager.isAdAvailable());
    assertEquals(0, shownAds());
  }

  @Test
  public void aClosedAdIsFollowedByTheNextOne() throws Exception {
    AppOpenManager manager = launch();
    manager.showAdIfAvailable();
    assertEquals(1, shownAds());
    // The shown ad is dropped at once, and its replacement arrives only after the main looper
    // runs.
    assertFalse(manager.isAdAvailable());
    idle();
    assertTrue(manager.isAdAvailable());
  }
}
