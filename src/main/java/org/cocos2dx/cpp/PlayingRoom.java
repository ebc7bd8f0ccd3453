/*
 * Holds a two-player room: the player1 and player2 strings, their name and elo fields, firstPlayer
 * and score. The same object can be refilled through updateRoom.
 */
package org.cocos2dx.cpp;

public class PlayingRoom {
  public int elo1;
  public int elo2;
  public String firstPlayer;
  public String name1;
  public String name2;
  public String player1;
  public String player2;
  public int score;

  public PlayingRoom() {
  }

  /**
   * The arguments run player strings, firstPlayer, names, elos, then score. updateRoom takes the
   * same order.
   */
  public PlayingRoom(String player1, String player2, String firstPlayer, String name1, String name2, int elo1, int elo2, int score) {
    this.player1 = player1;
    this.player2 = player2;
    this.firstPlayer = firstPlayer;
    this.name1 = name1;
    this.name2 = name2;
    this.elo1 = elo1;
    this.elo2 = elo2;
    this.score = score;
  }

  /**
   * Makes the same eight assignments as the constructor. Every field is replaced, so callers must
   * pass the current values of any fields they don't mean to change.
   */
  public void updateRoom(String player1, String player2, String firstPlayer, String name1, String name2, int elo1, int elo2, int score) {
    this.player1 = player1;
    this.player2 = player2;
    this.firstPlayer = firstPlayer;
    this.name1 = name1;
    this.name2 = name2;
    this.elo1 = elo1;
    this.elo2 = elo2;
    this.score = score;
  }
}
