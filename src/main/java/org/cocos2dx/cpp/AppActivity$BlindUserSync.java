package org.cocos2dx.cpp;

import com.google.firebase.database.a_2;

import z1.b_2;
import z1.i_2;

/**
 * Loads the blind record into the shared blindUser. It pushes combined info once chess data is
 * present.
 */
class AppActivity$BlindUserSync implements i_2 {
  final BlindChessUser blindUser;
  final ChessUser chessUser;
  final String userKey;

  AppActivity$BlindUserSync(BlindChessUser blindUser, ChessUser chessUser, String key) {
    this.blindUser = blindUser;
    this.chessUser = chessUser;
    this.userKey = key;
  }

  public void a(b_2 error) {
  }

  public void b(a_2 result) {
    if (result == null) {
      return;
    }

    BlindChessUser remoteUser = (BlindChessUser)result.h(BlindChessUser.class);
    // A missing record gets elo 1200 and zero results. That keeps elo positive so UserSync's check
    // can pass.
    if (remoteUser == null) {
      this.blindUser.elo = 1200;
      this.blindUser.win = 0;
      this.blindUser.loose = 0;
    } else {
      this.blindUser.elo = remoteUser.elo;
      this.blindUser.win = remoteUser.win;
      this.blindUser.loose = remoteUser.loose;
    }

    // This mirrors UserSync, which waits for blindUser.elo to be positive.
    if (this.chessUser.elo > 0) {
      AppActivity.activity.runOnGLThread(new AppActivity$BlindUserSync$Apply(this));
    }

  }
}
