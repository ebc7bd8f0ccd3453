/*
 * Wraps a single int move, with an empty constructor and one that sets it.
 */
package org.cocos2dx.cpp;

public class BlindMove {
  public int move;

  public BlindMove() {
  }

  public BlindMove(int move) {
    this.move = move;
  }
}
