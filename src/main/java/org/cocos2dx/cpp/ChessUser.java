/*
 * Holds the name, deviceName and photUrl strings and the win, loose, draw and elo counts.
 */
package org.cocos2dx.cpp;

public class ChessUser {
  public int draw;
  public int elo;
  public int loose;
  public String deviceName;
  public String photUrl;
  public String name;
  public int win;

  public ChessUser() {
  }

  /**
   * Arguments come as strings first, then counts: name, deviceName, photUrl, then win, loose, draw
   * and elo.
   */
  public ChessUser(String name, String deviceName, String photUrl, int win, int loose, int draw, int elo) {
    this.name = name;
    this.deviceName = deviceName;
    this.win = win;
    this.loose = loose;
    this.draw = draw;
    this.elo = elo;
    this.photUrl = photUrl;
  }
}
