/*
 * Holds the room strings createPlayer, joinPlayer, firstPlayer and drawRequest plus an int leave.
 */
package org.cocos2dx.cpp;

public class ChessRoom {
  public String createPlayer;
  public String firstPlayer;
  public String joinPlayer;
  public int leave;
  public String drawRequest;

  public ChessRoom() {
  }

  /**
   * The argument order differs from the field order: joinPlayer comes second, firstPlayer third
   * and leave last.
   */
  public ChessRoom(String createPlayer, String joinPlayer, String firstPlayer, String drawRequest, int leave) {
    this.createPlayer = createPlayer;
    this.joinPlayer = joinPlayer;
    this.firstPlayer = firstPlayer;
    this.leave = leave;
    this.drawRequest = drawRequest;
  }
}
