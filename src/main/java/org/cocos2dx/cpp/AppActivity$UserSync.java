package org.cocos2dx.cpp;

import com.google.firebase.database.a_2;

import z1.b_2;
import z1.i_2;

/**
 * Copies the remote chess record into the shared chessUser. It pushes combined info only once
 * blind data is present.
 */
class AppActivity$UserSync implements i_2 {
  final ChessUser chessUser;
  final BlindChessUser blindUser;
  final String userKey;

  AppActivity$UserSync(ChessUser chessUser, BlindChessUser blindUser, String key) {
    this.chessUser = chessUser;
    this.blindUser = blindUser;
    this.userKey = key;
  }

  public void a(b_2 error) {
  }

  /**
   * A null result or missing record leaves chessUser unchanged and pushes nothing.
   */
  public void b(a_2 result) {
    if (result == null) {
      return;
    }

    ChessUser remoteUser = (ChessUser)result.h(ChessUser.class);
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
