package org.cocos2dx.cpp;

import android.os.Bundle;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The C++ side calls its static methods through JNI and gets the answers
 * through its two natives, on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
  public static final int ONLINE_GAME = 1;
  public static final int BLIND_GAME = 2;
  public static final int NORMAL_GAME = 3;
  public static AppActivity activity;
  public static HashMap<String, ChessRoom> chessRooms = new HashMap<>();
  AppOpenManager appOpenManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this;
    appOpenManager = new AppOpenManager(this);
    appOpenManager.fetchAd();
  }

  /** Looks for the room of gameMode and variant whose role seat holds playerName. */
  public static void findUserRoom(int slot, String playerName, int gameMode, int variant, String role) {
    FirebaseDatabase.getInstance().getReference("rooms/" + gameMode + "/" + variant)
        .orderByChild(role).equalTo(playerName)
        .addListenerForSingleValueEvent(new AppActivity$FindRoom(slot, gameMode, variant, role, playerName));
  }

  /** Checks whether one seat of a known room is still open. */
  public static void followRoom(int slot, String roomId, int gameMode, int variant, String seat) {
    FirebaseDatabase.getInstance().getReference("rooms/" + gameMode + "/" + variant + "/" + roomId + "/" + seat)
        .addListenerForSingleValueEvent(new AppActivity$RoomLookup(slot, roomId, gameMode, variant, seat));
  }

  /** Loads a user's chess and blind records and pushes them once both are read. */
  public static void syncUserInfo(String key) {
    ChessUser chessUser = new ChessUser();
    BlindChessUser blindUser = new BlindChessUser();
    FirebaseDatabase.getInstance().getReference("users/" + key)
        .addListenerForSingleValueEvent(new AppActivity$UserSync(chessUser, blindUser, key));
    FirebaseDatabase.getInstance().getReference("blindUsers/" + key)
        .addListenerForSingleValueEvent(new AppActivity$BlindUserSync(blindUser, chessUser, key));
  }

  public static native void onFollowRoomFound(int slot, String roomId, int gameMode, int variant, String seat);

  public static native void syncFullUserInfo(String key, String name, String photoUrl, int elo, int win, int loose,
      int blindElo, int blindWin, int blindLoose, boolean nineDraws);
}
