package org.cocos2dx.cpp;

import com.google.firebase.database.a_2;

import z1.b_2;
import z1.i_2;

/**
 * Looks up one room value. The answer is passed to onFollowRoomFound on the GL thread.
 */
class AppActivity$RoomLookup implements i_2 {
  final String playerName;
  final int slot;
  final String roomId;
  final int gameMode;
  final int variant;

  AppActivity$RoomLookup(int slot, String roomId, int gameMode, int variant, String expectedField) {
    this.slot = slot;
    this.roomId = roomId;
    this.gameMode = gameMode;
    this.variant = variant;
    playerName = expectedField;
  }

  public void a(b_2 error) {
  }

  public void b(a_2 result) {
    // With no result, report an empty room id and zero mode and variant so the caller still gets
    // an answer.
    if (result == null) {
      AppActivity.activity.runOnGLThread(new Runnable() {
        public void run() {
          AppActivity.onFollowRoomFound(slot, "", 0, 0, "");
        }
      });
      return;
    }

    String snapshotValue = (String)result.h(String.class);
    // The value is taken here, but it is only checked on the GL thread.
    AppActivity.activity.runOnGLThread(new AppActivity$RoomLookup$Result(this, snapshotValue));
  }
}
