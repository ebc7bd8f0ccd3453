package z1;

import com.google.firebase.database.a_2;

/** Stand-in for the Firebase Realtime Database client's ValueEventListener. */
public interface i_2 {
  /** The read was cancelled. */
  void a(b_2 error);

  /** The data at the listened path. */
  void b(a_2 snapshot);
}
