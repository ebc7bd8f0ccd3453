package org.cocos2dx.cpp;

/**
 * Runs on the GL thread. A non-empty snapshot value reports an empty last argument. A null or
 * empty value reports the player name instead.
 */
class AppActivity$RoomLookup$Result implements Runnable {
  final AppActivity$RoomLookup outer;
  final String snapshotValue;

  AppActivity$RoomLookup$Result(AppActivity$RoomLookup outer, String result) {
    this.outer = outer;
    snapshotValue = result;
  }

  /**
   * The four room values always come from the outer lookup. Only the last argument depends on the
   * snapshot.
   */
  public void run() {
    if (snapshotValue != null && !snapshotValue.equals("")) {
      AppActivity.onFollowRoomFound(outer.slot, outer.roomId, outer.gameMode, outer.variant, "");
    } else {
      AppActivity.onFollowRoomFound(outer.slot, outer.roomId, outer.gameMode, outer.variant, outer.playerName);
    }
  }
}
