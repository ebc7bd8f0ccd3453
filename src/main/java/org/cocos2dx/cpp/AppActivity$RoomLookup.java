package org.cocos2dx.cpp;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Looks up one room value. The answer is passed to onFollowRoomFound on the GL thread.
 */
class AppActivity$RoomLookup implements ValueEventListener {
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

  public void onCancelled(DatabaseError error) {
  }

  public void onDataChange(DataSnapshot result) {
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

    String snapshotValue = result.getValue(String.class);
    // The value is taken here, but it is only checked on the GL thread.
    AppActivity.activity.runOnGLThread(new AppActivity$RoomLookup$Result(this, snapshotValue));
  }
}
