/*
 * Answers the C++ game's room and player questions from the Firebase Realtime Database, where
 * rooms sit under rooms/<gameMode>/<variant>/<roomId> and player records under users/<key> and
 * blindUsers/<key>. Each static entry point starts one single-value read. Its listener works out
 * the answer on the main thread, then posts a Runnable with runOnGLThread that calls a native.
 * Every listener reaches the GL thread through the static activity field, so onCreate has to run
 * before any lookup. findUserRoom may chain up to four reads before it answers, and syncUserInfo
 * starts two reads that fill one shared pair of user objects and push them together.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The C++ side calls its static methods through JNI and gets the answers
 * through its two natives, on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
  /**
   * Mode numbers become path segments, so ONLINE_GAME and BLIND_GAME select rooms/1 and rooms/2.
   * NORMAL_GAME is passed as a variant, which is why the blind fallback reads rooms/2/3.
   */
  public static final int ONLINE_GAME = 1;
  public static final int BLIND_GAME = 2;
  public static final int NORMAL_GAME = 3;
  /**
   * Set in onCreate, and every listener's answer reaches runOnGLThread through it, so a later
   * activity replaces the earlier one as the target of all answers.
   */
  public static AppActivity activity;
  /**
   * Keyed by room id. A later match of the same id replaces the cached room, and nothing in this
   * class removes entries.
   */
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
    // Keeps only the children of rooms/<gameMode>/<variant> whose role field equals playerName.
    // For example, gameMode 1, variant 3 and role createPlayer read rooms/1/3 and keep the rooms
    // whose createPlayer is playerName.
    FirebaseDatabase.getInstance().getReference("rooms/" + gameMode + "/" + variant)
        .orderByChild(role).equalTo(playerName)
        .addListenerForSingleValueEvent(new FindRoom(slot, gameMode, variant, role, playerName));
  }

  /** Checks whether one seat of a known room is still open. */
  public static void followRoom(int slot, String roomId, int gameMode, int variant, String seat) {
    // Reads a single seat field such as rooms/1/3/r1/joinPlayer, so the snapshot holds that seat's
    // player name, or nothing when the seat or the whole room is absent.
    FirebaseDatabase.getInstance().getReference("rooms/" + gameMode + "/" + variant + "/" + roomId + "/" + seat)
        .addListenerForSingleValueEvent(new RoomLookup(slot, roomId, gameMode, variant, seat));
  }

  /** Loads a user's chess and blind records and pushes them once both are read. */
  public static void syncUserInfo(String key) {
    // Both listeners get the same two objects, so whichever read finishes second sees the other's
    // data and is the one that posts the combined push. The two reads may finish in either order.
    ChessUser chessUser = new ChessUser();
    BlindChessUser blindUser = new BlindChessUser();
    FirebaseDatabase.getInstance().getReference("users/" + key)
        .addListenerForSingleValueEvent(new UserSync(chessUser, blindUser, key));
    FirebaseDatabase.getInstance().getReference("blindUsers/" + key)
        .addListenerForSingleValueEvent(new BlindUserSync(blindUser, chessUser, key));
  }

  /**
   * An empty roomId with mode and variant 0 means no room was found. A found room with an empty
   * seat means no seat is open.
   */
  public static native void onFollowRoomFound(int slot, String roomId, int gameMode, int variant, String seat);

  /**
   * After key come the chess name, photo, elo, win and loose, then the blind elo, win and loose.
   * Both Apply runnables fill them in this order.
   */
  public static native void syncFullUserInfo(String key, String name, String photoUrl, int elo, int win, int loose,
      int blindElo, int blindWin, int blindLoose, boolean nineDraws);

  /**
   * Searches for the player's room in a fixed order. It tries createPlayer, then joinPlayer, then
   * the blind and normal mode as createPlayer.
   */
  static class FindRoom implements ValueEventListener {
    final String role;
    final String playerName;
    final int gameMode;
    final int slot;
    final int variant;

    FindRoom(int slot, int gameMode, int variant, String role, String playerName) {
      this.slot = slot;
      this.gameMode = gameMode;
      this.variant = variant;
      this.role = role;
      this.playerName = playerName;
    }

    /**
     * A cancelled read is dropped without posting, so the C++ side gets no onFollowRoomFound for
     * this slot. RoomLookup, UserSync and BlindUserSync do the same.
     */
    public void onCancelled(DatabaseError error) {
    }

    public void onDataChange(DataSnapshot result) {
      // Only the first matching child is used. Any others are ignored.
      Iterator<DataSnapshot> children = result.getChildren().iterator();
      // With no match, a search that starts at (1, 3, createPlayer) goes on to (1, 3, joinPlayer),
      // then (2, 3, createPlayer), then (2, 3, joinPlayer), and then gives the empty answer. Each
      // step is a new read with a new FindRoom that keeps the slot. A start in any mode other than
      // ONLINE_GAME skips the blind steps.
      if (children.hasNext()) {
        DataSnapshot snapshot = children.next();
        String roomId = snapshot.getKey();
        // If the match maps to null, the search stops here: no fallback read runs and no answer is
        // posted.
        ChessRoom existingRoom = snapshot.getValue(ChessRoom.class);
        if (existingRoom == null) {
          return;
        }

        // Cached under its key before the GL thread is told, so the handler can read chessRooms.
        AppActivity.chessRooms.put(roomId, existingRoom);
        String createPlayer = existingRoom.createPlayer;
        String joinPlayer = existingRoom.joinPlayer;
        // Found reads slot, mode and variant from this FindRoom, so a room found in the blind
        // steps is reported with mode 2 and variant 3 rather than the values first asked for.
        AppActivity.activity.runOnGLThread(new Found(this, createPlayer, roomId, joinPlayer));
      } else if (this.role.equals("createPlayer")) {
        // The creator search found nothing, so retry the same mode as the joiner.
        AppActivity.findUserRoom(this.slot, this.playerName, this.gameMode, this.variant, "joinPlayer");
      } else if (this.gameMode == AppActivity.ONLINE_GAME) {
        // An online search found nothing under either role, so start again in the blind and normal
        // mode.
        AppActivity.findUserRoom(this.slot, this.playerName, AppActivity.BLIND_GAME, AppActivity.NORMAL_GAME, "createPlayer");
      } else {
        // Every search failed, so report an empty room id with zero mode and variant.
        AppActivity.activity.runOnGLThread(new Runnable() {
          public void run() {
            AppActivity.onFollowRoomFound(slot, "", 0, 0, "");
          }
        });
      }

    }

    /**
     * Tells the caller which seat is open. Emptiness is checked on the creator first, then the joiner.
     */
    static class Found implements Runnable {
      final FindRoom outer;
      final String roomId;
      final String createPlayer;
      final String joinPlayer;

      Found(FindRoom outer, String createPlayer, String roomId, String joinPlayer) {
        this.outer = outer;
        this.createPlayer = createPlayer;
        this.roomId = roomId;
        this.joinPlayer = joinPlayer;
      }

      public void run() {
        // A room with creator alice and no joiner reports joinPlayer. A room with both seats empty
        // reports createPlayer, because that check comes first.
        if (createPlayer.equals("")) {
          AppActivity.onFollowRoomFound(outer.slot, roomId, outer.gameMode, outer.variant, "createPlayer");
        } else if (joinPlayer.equals("")) {
          AppActivity.onFollowRoomFound(outer.slot, roomId, outer.gameMode, outer.variant, "joinPlayer");
        } else {
          // Both seats are filled, so the last argument is empty.
          AppActivity.onFollowRoomFound(outer.slot, roomId, outer.gameMode, outer.variant, "");
        }

      }
    }
  }

  /**
   * Looks up one room value. The answer is passed to onFollowRoomFound on the GL thread.
   */
  static class RoomLookup implements ValueEventListener {
    final String seat;
    final int slot;
    final String roomId;
    final int gameMode;
    final int variant;

    RoomLookup(int slot, String roomId, int gameMode, int variant, String seat) {
      this.slot = slot;
      this.roomId = roomId;
      this.gameMode = gameMode;
      this.variant = variant;
      this.seat = seat;
    }

    public void onCancelled(DatabaseError error) {
    }

    public void onDataChange(DataSnapshot result) {
      // With no result, report an empty room id and zero mode and variant so the caller still gets
      // an answer.
      if (result == null) {
        AppActivity.activity.runOnGLThread(new Runnable() {
          public void run() {
            AppActivity.onFollowRoomFound(slot, "", 0, 0, "");
          }
        });
        return;
      }

      // A seat or a whole room that does not exist reads as null, which Result treats like an
      // empty seat. So followRoom for an absent room r9 still answers with r9 and the seat asked
      // for.
      String snapshotValue = result.getValue(String.class);
      // The value is taken here, but it is only checked on the GL thread.
      AppActivity.activity.runOnGLThread(new Result(this, snapshotValue));
    }

    /**
     * Runs on the GL thread. A non-empty snapshot value reports an empty last argument. A null or
     * empty value reports the seat's name instead.
     */
    static class Result implements Runnable {
      final RoomLookup outer;
      final String snapshotValue;

      Result(RoomLookup outer, String result) {
        this.outer = outer;
        snapshotValue = result;
      }

      /**
       * The four room values always come from the outer lookup. Only the last argument depends on the
       * snapshot.
       */
      public void run() {
        if (snapshotValue != null && !snapshotValue.equals("")) {
          AppActivity.onFollowRoomFound(outer.slot, outer.roomId, outer.gameMode, outer.variant, "");
        } else {
          AppActivity.onFollowRoomFound(outer.slot, outer.roomId, outer.gameMode, outer.variant, outer.seat);
        }
      }
    }
  }

  /**
   * Copies the remote chess record into the shared chessUser. It pushes combined info only once
   * blind data is present.
   */
  static class UserSync implements ValueEventListener {
    final ChessUser chessUser;
    final BlindChessUser blindUser;
    final String userKey;

    UserSync(ChessUser chessUser, BlindChessUser blindUser, String key) {
      this.chessUser = chessUser;
      this.blindUser = blindUser;
      this.userKey = key;
    }

    public void onCancelled(DatabaseError error) {
    }

    /**
     * A null result or missing record leaves chessUser unchanged and pushes nothing.
     */
    public void onDataChange(DataSnapshot result) {
      if (result == null) {
        return;
      }

      ChessUser remoteUser = result.getValue(ChessUser.class);
      if (remoteUser == null) {
        return;
      }

      // Fields are copied into the shared object rather than replacing it, because BlindUserSync
      // and any Apply already posted hold this same instance.
      this.chessUser.name = remoteUser.name;
      this.chessUser.elo = remoteUser.elo;
      this.chessUser.win = remoteUser.win;
      this.chessUser.loose = remoteUser.loose;
      this.chessUser.draw = remoteUser.draw;
      this.chessUser.photUrl = remoteUser.photUrl;
      // BlindUserSync checks chessUser.elo the same way. A push happens once the other side has a
      // positive elo.
      if (this.blindUser.elo > 0) {
        // When the blind read came first, it saw chessUser.elo not yet positive and posted
        // nothing, so this post is the one push. A stored blind elo of 0 or below blocks it.
        AppActivity.activity.runOnGLThread(new Apply(this));
      }

    }

    /**
     * Reads outer's user objects when it runs, not when it is posted.
     */
    static class Apply implements Runnable {
      final UserSync outer;

      Apply(UserSync outer) {
        this.outer = outer;
      }

      /**
       * The last argument is true only when the chess draw count equals 9.
       */
      public void run() {
        // For a chess record Ann with elo 1320, 12 wins, 5 losses and 9 draws, and a blind record
        // of 1250, 3 and 2, this pushes u1, Ann, ann.png, 1320, 12, 5, 1250, 3, 2, true.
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
  }

  /**
   * Loads the blind record into the shared blindUser. It pushes combined info once chess data is
   * present.
   */
  static class BlindUserSync implements ValueEventListener {
    final BlindChessUser blindUser;
    final ChessUser chessUser;
    final String userKey;

    BlindUserSync(BlindChessUser blindUser, ChessUser chessUser, String key) {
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
        // A stored record is copied as it is. A stored elo of 0 or below therefore fails
        // UserSync's check, and nothing is pushed when the chess read finishes second.
        this.blindUser.elo = remoteUser.elo;
        this.blindUser.win = remoteUser.win;
        this.blindUser.loose = remoteUser.loose;
      }

      // This mirrors UserSync, which waits for blindUser.elo to be positive.
      if (this.chessUser.elo > 0) {
        // This post carries the push when the chess read finished first, since UserSync then saw
        // no positive blind elo yet.
        AppActivity.activity.runOnGLThread(new Apply(this));
      }

    }

    /**
     * Reads outer's user objects when it runs, not when it is posted.
     */
    static class Apply implements Runnable {
      final BlindUserSync outer;

      Apply(BlindUserSync outer) {
        this.outer = outer;
      }

      /**
       * The last argument is true only when the chess draw count equals 9.
       */
      public void run() {
        // Same arguments in the same order as UserSync.Apply, so the C++ side cannot tell which
        // read finished second.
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
  }
}
