package org.cocos2dx.cpp;

/**
 * Tells the caller which seat is open. Emptiness is checked on the creator first, then the joiner.
 */
class AppActivity$FindRoom$Found implements Runnable {
  final AppActivity$FindRoom outer;
  final String roomId;
  final String createPlayer;
  final String joinPlayer;

  AppActivity$FindRoom$Found(AppActivity$FindRoom outer, String createPlayer, String roomId, String joinPlayer) {
    this.outer = outer;
    this.createPlayer = createPlayer;
    this.roomId = roomId;
    this.joinPlayer = joinPlayer;
  }

  public void run() {
    if (createPlayer.equals("")) {
      AppActivity.onFollowRoomFound(outer.slot, roomId, outer.gameMode, outer.variant, "createPlayer");
    } else if (joinPlayer.equals("")) {
      AppActivity.onFollowRoomFound(outer.slot, roomId, outer.gameMode, outer.variant, "joinPlayer");
    } else {
      // Both seats are filled, so the last argument is empty.
      AppActivity.onFollowRoomFound(outer.slot, roomId, outer.gameMode, outer.variant, "");
    }

  }
}
