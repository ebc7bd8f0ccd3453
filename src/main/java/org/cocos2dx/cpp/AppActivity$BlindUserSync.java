package org.cocos2dx.cpp;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Loads the blind record into the shared blindUser. It pushes combined info once chess data is
 * present.
 */
class AppActivity$BlindUserSync implements ValueEventListener {
  final BlindChessUser blindUser;
  final ChessUser chessUser;
  final String userKey;

  AppActivity$BlindUserSync(BlindChessUser blindUser, ChessUser chessUser, String key) {
    this.blindUser = blindUser;
    this.chessUser = chessUser;
    this.userKey = key;
  }

  public void onCancelled(DatabaseError error) {
  }

  public void onDataChange(DataSnapshot result) {
    if (result == null) {
      return;
    }

    BlindChessUser remoteUser = result.getValue(BlindChessUser.class);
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
