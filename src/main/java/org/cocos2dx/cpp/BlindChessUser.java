/*
 * Holds the int fields win, loose and elo, with an empty constructor and one that sets all three.
 */
package org.cocos2dx.cpp;

public class BlindChessUser {
  public int elo;
  public int loose;
  public int win;

  public BlindChessUser() {
  }

  public BlindChessUser(int win, int loose, int elo) {
    this.win = win;
    this.loose = loose;
    this.elo = elo;
  }
}
