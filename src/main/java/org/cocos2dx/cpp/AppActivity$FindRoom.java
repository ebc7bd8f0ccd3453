package org.cocos2dx.cpp;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

/**
 * Searches for the player's room in a fixed order. It tries createPlayer, then joinPlayer, then
 * the blind and normal mode as createPlayer.
 */
class AppActivity$FindRoom implements ValueEventListener {
  final String role;
  final String playerName;
  final int gameMode;
  final int slot;
  final int variant;

  AppActivity$FindRoom(int slot, int gameMode, int variant, String role, String playerName) {
    this.slot = slot;
    this.gameMode = gameMode;
    this.variant = variant;
    this.role = role;
    this.playerName = playerName;
  }

  public void onCancelled(DatabaseError error) {
  }

  public void onDataChange(DataSnapshot result) {
    // Only the first matching child is used. Any others are ignored.
    Iterator<DataSnapshot> children = result.getChildren().iterator();
    if (children.hasNext()) {
      DataSnapshot snapshot = children.next();
      String roomId = snapshot.getKey();
      ChessRoom existingRoom = snapshot.getValue(ChessRoom.class);
      if (existingRoom == null) {
        return;
      }

      // Cached under its key before the GL thread is told, so the handler can read chessRooms.
      AppActivity.chessRooms.put(roomId, existingRoom);
      String createPlayer = existingRoom.createPlayer;
      String joinPlayer = existingRoom.joinPlayer;
      AppActivity.activity.runOnGLThread(new AppActivity$FindRoom$Found(this, createPlayer, roomId, joinPlayer));
    } else if (this.role.equals("createPlayer")) {
      // The creator search found nothing, so retry the same mode as the joiner.
      AppActivity.findUserRoom(this.slot, this.playerName, this.gameMode, this.variant, "joinPlayer");
    } else if (this.gameMode == AppActivity.ONLINE_GAME) {
      // An online search found nothing under either role, so start again in the blind and normal
      // mode.
      AppActivity.findUserRoom(this.slot, this.playerName, AppActivity.BLIND_GAME, AppActivity.NORMAL_GAME, "createPlayer");
    } else {
      // Every search failed, so report an empty room id with zero mode and variant.
      AppActivity.activity.runOnGLThread(new Runnable() {
        public void run() {
          AppActivity.onFollowRoomFound(slot, "", 0, 0, "");
        }
      });
    }

  }
}
