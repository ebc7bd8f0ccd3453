package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the Firebase client's DataSnapshot: the data at one path when it was read. */
public class a_2 {
  private final String key;
  private final JsonElement value;

  a_2(String key, JsonElement value) {
    this.key = key;
    this.value = value;
  }

  /** The value as that class, or null when there is none. */
  public <T> T h(Class<T> type) {
    return value == null ? null : FirebaseDatabase.gson.fromJson(value, type);
  }

  /** The children, in their stored order. */
  public Iterable<a_2> d() {
    List<a_2> children = new ArrayList<>();
    if (value != null && value.isJsonObject()) {
      for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
        children.add(new a_2(child.getKey(), child.getValue()));
      }
    }
    return children;
  }

  /** The last key of the path. */
  public String e() {
    return key;
  }
}
