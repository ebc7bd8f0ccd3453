package org.cocos2dx.cpp;

/**
 * Reads outer's user objects when it runs, not when it is posted.
 */
class AppActivity$UserSync$Apply implements Runnable {
  final AppActivity$UserSync outer;

  AppActivity$UserSync$Apply(AppActivity$UserSync outer) {
    this.outer = outer;
  }

  /**
   * The last argument is true only when the chess draw count equals 9.
   */
  public void run() {
    AppActivity.syncFullUserInfo(outer.userKey,
      outer.chessUser.name,
      outer.chessUser.photUrl,
      outer.chessUser.elo,
      outer.chessUser.win,
      outer.chessUser.loose,
      outer.blindUser.elo,
      outer.blindUser.win,
      outer.blindUser.loose,
      outer.chessUser.draw == 9);
  }
}
