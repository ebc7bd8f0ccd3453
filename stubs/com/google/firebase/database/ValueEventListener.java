package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client's ValueEventListener. */
public interface ValueEventListener {
  /** The read was cancelled. */
  void onCancelled(DatabaseError error);

  /** The data at the listened path. */
  void onDataChange(DataSnapshot snapshot);
}
