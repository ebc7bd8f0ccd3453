/*
 * Records each native call as its name plus a bracketed argument list, such as
 * onFollowRoomFound[1, abc, 0, 2, w], instead of reaching C++.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's C++ side, which receives AppActivity's two natives: a Robolectric shadow
 * that keeps each call with its arguments, in order.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
  public static final List<String> calls = new ArrayList<>();

  @Implementation
  protected static void onFollowRoomFound(int slot, String roomId, int gameMode, int variant, String seat) {
    calls.add("onFollowRoomFound" + Arrays.asList(slot, roomId, gameMode, variant, seat));
  }

  @Implementation
  protected static void syncFullUserInfo(String key, String name, String photoUrl, int elo, int win, int loose,
      int blindElo, int blindWin, int blindLoose, boolean nineDraws) {
    calls.add("syncFullUserInfo" + Arrays.asList(key, name, photoUrl, elo, win, loose, blindElo, blindWin, blindLoose, nineDraws));
  }
}
