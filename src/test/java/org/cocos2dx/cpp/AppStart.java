/*
 * Asserts nothing, so its result is the printed output. A missing -Ddatabase property or an
 * unreadable file stops it before launch.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: loads the JSON file named by -Ddatabase into the database stand-in, launches
 * the app, plays the C++ side's calls for -Dplayer, -Droom with -Dseat, and -Duser, and prints the
 * app's log and each call that reached the C++ stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Rule
  public final AppLaunch launch = new AppLaunch();

  @Test
  public void start() throws Exception {
    ShadowLog.stream = System.out;
    try (Reader database = new FileReader(System.getProperty("database"))) {
      // The whole tree is replaced by the file's JSON, so any path not in the file reads as
      // absent.
      FirebaseDatabase.getInstance().getReference("").setValue(JsonParser.parseReader(database));
    }
    launch.start();
    // Issued after the launch because every listener posts through AppActivity.activity. The
    // answers stay queued until the idle below.
    AppActivity.findUserRoom(0, System.getProperty("player"), AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    AppActivity.followRoom(1, System.getProperty("room"), AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, System.getProperty("seat"));
    AppActivity.syncUserInfo(System.getProperty("user"));
    // One idle also runs the reads FindRoom chains from inside its callbacks, since they post to
    // the same looper.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowAppActivity.calls.forEach(System.out::println);
  }
}
