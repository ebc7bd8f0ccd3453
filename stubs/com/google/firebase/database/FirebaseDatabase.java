/*
 * getReference splits paths into non-empty keys without checking them, unlike Firebase, which
 * throws on '.', '#', '$', '[' or ']'.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database client: one tree held in memory, addressed by slash
 * paths. Values map to and from it through Gson, by their public field names.
 */
public class FirebaseDatabase {
  private static final FirebaseDatabase instance = new FirebaseDatabase();
  static final Gson gson = new Gson();
  JsonElement root = JsonNull.INSTANCE;

  public static FirebaseDatabase getInstance() {
    return instance;
  }

  public DatabaseReference getReference(String path) {
    List<String> keys = new ArrayList<>();
    for (String key : path.split("/")) {
      if (!key.isEmpty()) {
        keys.add(key);
      }
    }
    return new DatabaseReference(this, keys, null, null);
  }
}
