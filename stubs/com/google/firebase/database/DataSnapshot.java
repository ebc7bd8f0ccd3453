package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the Firebase client's DataSnapshot: the data at one path when it was read. */
public class DataSnapshot {
  private final String key;
  private final JsonElement value;

  DataSnapshot(String key, JsonElement value) {
    this.key = key;
    this.value = value;
  }

  /** The value as that class, or null when there is none. */
  public <T> T getValue(Class<T> type) {
    return value == null ? null : FirebaseDatabase.gson.fromJson(value, type);
  }

  /** The children, in their stored order. */
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value != null && value.isJsonObject()) {
      // Children come in the JSON object's insertion order, whereas Firebase orders them by key or
      // by the query's ordering.
      for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
        children.add(new DataSnapshot(child.getKey(), child.getValue()));
      }
    }
    return children;
  }

  /** The last key of the path. */
  public String getKey() {
    return key;
  }
}
