package org.cocos2dx.cpp;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Copies the remote chess record into the shared chessUser. It pushes combined info only once
 * blind data is present.
 */
class AppActivity$UserSync implements ValueEventListener {
  final ChessUser chessUser;
  final BlindChessUser blindUser;
  final String userKey;

  AppActivity$UserSync(ChessUser chessUser, BlindChessUser blindUser, String key) {
    this.chessUser = chessUser;
    this.blindUser = blindUser;
    this.userKey = key;
  }

  public void onCancelled(DatabaseError error) {
  }

  /**
   * A null result or missing record leaves chessUser unchanged and pushes nothing.
   */
  public void onDataChange(DataSnapshot result) {
    if (result == null) {
      return;
    }

    ChessUser remoteUser = result.getValue(ChessUser.class);
    if (remoteUser == null) {
      return;
    }

    this.chessUser.name = remoteUser.name;
    this.chessUser.elo = remoteUser.elo;
    this.chessUser.win = remoteUser.win;
    this.chessUser.loose = remoteUser.loose;
    this.chessUser.draw = remoteUser.draw;
    this.chessUser.photUrl = remoteUser.photUrl;
    // BlindUserSync checks chessUser.elo the same way. A push happens once the other side has a
    // positive elo.
    if (this.blindUser.elo > 0) {
      AppActivity.activity.runOnGLThread(new AppActivity$UserSync$Apply(this));
    }

  }
}
