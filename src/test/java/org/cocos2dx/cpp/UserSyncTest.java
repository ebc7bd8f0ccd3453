/*
 * Writes users/<key> and blindUsers/<key> records, calls syncUserInfo and drains the main looper
 * so both reads answer. It then compares the syncFullUserInfo calls that ShadowAppActivity
 * recorded.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's chess and blind records, pushed to the C++ side once both are read. */
@RunWith(RobolectricTestRunner.class)
public class UserSyncTest {
  @Rule
  public final AppLaunch app = new AppLaunch();

  @Before
  public void launch() throws Exception {
    FirebaseDatabase.getInstance().getReference("").setValue(null);
    app.start();
  }

  private static List<String> sync(String key) {
    AppActivity.syncUserInfo(key);
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowAppActivity.calls;
  }

  @Test
  public void bothRecordsArePushedOnceWithTheNineDrawsFlag() {
    // The pushed line shows 1320 as the elo and 12 and 5 as wins and losses. The 9 is the draw
    // count, which sets the last value true.
    FirebaseDatabase.getInstance().getReference("users/u1").setValue(new ChessUser("Ann", "phone", "ann.png", 12, 5, 9, 1320));
    FirebaseDatabase.getInstance().getReference("blindUsers/u1").setValue(new BlindChessUser(3, 2, 1250));
    assertEquals(List.of("syncFullUserInfo[u1, Ann, ann.png, 1320, 12, 5, 1250, 3, 2, true]"), sync("u1"));
  }

  @Test
  public void aMissingBlindRecordCountsAsElo1200WithNoResults() {
    FirebaseDatabase.getInstance().getReference("users/u2").setValue(new ChessUser("Ben", "tablet", "ben.png", 2, 7, 1, 1100));
    // Ben's draw count is 1, so the flag is false, and the absent blind record gives 1200, 0 and
    // 0.
    assertEquals(List.of("syncFullUserInfo[u2, Ben, ben.png, 1100, 2, 7, 1200, 0, 0, false]"), sync("u2"));
  }

  @Test
  public void aMissingChessRecordPushesNothing() {
    FirebaseDatabase.getInstance().getReference("blindUsers/u3").setValue(new BlindChessUser(3, 2, 1250));
    // The chess read gets null and stops, and the blind read sees chessUser.elo not positive, so
    // no call comes back.
    assertEquals(List.of(), sync("u3"));
  }
}
