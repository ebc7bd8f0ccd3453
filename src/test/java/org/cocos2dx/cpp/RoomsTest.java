/*
 * Each test starts from an empty database and a fresh launch, writes rooms, makes the C++ side's
 * calls and drains the main looper once. The answers are the natives' calls as ShadowAppActivity
 * records them: one "name[args]" string per call, in the order the calls ran.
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

/** The C++ side's room calls, answered from the database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
  @Rule
  public final AppLaunch app = new AppLaunch();

  @Before
  public void launch() throws Exception {
    FirebaseDatabase.getInstance().getReference("").setValue(null);
    app.start();
  }

  private static void room(String path, String createPlayer, String joinPlayer) {
    // path is below rooms/, so "1/3/r1" is room r1 of ONLINE_GAME with variant 3.
    FirebaseDatabase.getInstance().getReference("rooms/" + path).setValue(new ChessRoom(createPlayer, joinPlayer, createPlayer, "", 0));
  }

  private static List<String> answers() {
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowAppActivity.calls;
  }

  @Test
  public void aCreatorsRoomIsCachedAndItsOpenSeatReported() {
    room("1/3/r1", "alice", "");
    room("1/3/r2", "bob", "carol");
    AppActivity.findUserRoom(0, "alice", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    // alice matches on the first read as creator of r1, and r2 does not match her, so only r1 is
    // cached and its empty joiner seat is reported.
    assertEquals(List.of("onFollowRoomFound[0, r1, 1, 3, joinPlayer]"), answers());
    assertEquals("alice", AppActivity.chessRooms.get("r1").createPlayer);
  }

  @Test
  public void aJoinersRoomWithBothSeatsTakenReportsNoSeat() {
    room("1/3/r2", "bob", "carol");
    // carol is no creator, so the second read finds her as joiner of r2. Both seats are taken, so
    // the seat comes back empty.
    AppActivity.findUserRoom(2, "carol", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    assertEquals(List.of("onFollowRoomFound[2, r2, 1, 3, ]"), answers());
  }

  @Test
  public void anOnlineSearchFallsBackToBlindMode() {
    room("2/3/r3", "", "dave");
    AppActivity.findUserRoom(0, "dave", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    // dave is absent from rooms/1/3, so the third read finds r3 under rooms/2/3 and reports mode 2
    // with its empty creator seat.
    assertEquals(List.of("onFollowRoomFound[0, r3, 2, 3, createPlayer]"), answers());
  }

  @Test
  public void aPlayerFoundNowhereGetsAnEmptyAnswer() {
    room("1/3/r1", "alice", "");
    AppActivity.findUserRoom(0, "erin", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    // All four reads come back empty, so the answer carries slot 0, no room id and zeros.
    assertEquals(List.of("onFollowRoomFound[0, , 0, 0, ]"), answers());
  }

  @Test
  public void aTakenSeatReportsNothingAndAnEmptyOrMissingOneItsName() {
    room("1/3/r1", "alice", "");
    AppActivity.followRoom(1, "r1", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    AppActivity.followRoom(1, "r1", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "joinPlayer");
    AppActivity.followRoom(1, "r9", AppActivity.ONLINE_GAME, AppActivity.NORMAL_GAME, "joinPlayer");
    // r1's creator seat holds alice and reports nothing. Its empty joiner seat reports joinPlayer,
    // and the absent room r9 reads as null and also reports joinPlayer.
    assertEquals(List.of("onFollowRoomFound[1, r1, 1, 3, ]", "onFollowRoomFound[1, r1, 1, 3, joinPlayer]",
        "onFollowRoomFound[1, r9, 1, 3, joinPlayer]"), answers());
  }
}
