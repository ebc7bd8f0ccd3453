package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase client's DatabaseReference, which also serves as its query: a path in
 * the in-memory tree of FirebaseDatabase, with an optional orderByChild(field).equalTo(value).
 */
public class DatabaseReference {
  private final FirebaseDatabase database;
  private final List<String> path;
  private final String orderBy;
  private final String equalTo;

  DatabaseReference(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
    this.database = database;
    this.path = path;
    this.orderBy = orderBy;
    this.equalTo = equalTo;
  }

  /** Stores a plain value or a model object at this path, replacing what was there; null removes it. */
  public void setValue(Object value) {
    JsonElement element = FirebaseDatabase.gson.toJsonTree(value);
    if (path.isEmpty()) {
      database.root = element;
      return;
    }
    if (!database.root.isJsonObject()) {
      database.root = new JsonObject();
    }
    JsonObject parent = database.root.getAsJsonObject();
    for (String key : path.subList(0, path.size() - 1)) {
      if (!parent.has(key) || !parent.get(key).isJsonObject()) {
        parent.add(key, new JsonObject());
      }
      parent = parent.getAsJsonObject(key);
    }
    String last = path.get(path.size() - 1);
    if (element.isJsonNull()) {
      // Parents left without children stay as empty objects here, whereas Firebase keeps no empty
      // nodes, so such a parent later reads as an empty object rather than absent.
      parent.remove(last);
    } else {
      parent.add(last, element);
    }
  }

  public DatabaseReference orderByChild(String field) {
    return new DatabaseReference(database, path, field, null);
  }

  public DatabaseReference equalTo(String value) {
    return new DatabaseReference(database, path, orderBy, value);
  }

  /** Hands the listener the data at this path as it is now, on the main thread. */
  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    JsonElement value = database.root;
    for (String key : path) {
      value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
    }
    if (value != null) {
      value = value.deepCopy();
    }
    if (orderBy != null) {
      JsonObject matches = new JsonObject();
      if (value != null && value.isJsonObject()) {
        for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
          JsonElement field = child.getValue().isJsonObject() ? child.getValue().getAsJsonObject().get(orderBy) : null;
          if (new JsonPrimitive(equalTo).equals(field)) {
            matches.add(child.getKey(), child.getValue());
          }
        }
      }
      value = matches.size() == 0 ? null : matches;
    }
    DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    // The listener never gets onCancelled here, unlike the Firebase client, which cancels a read
    // that the database rules deny.
    new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
  }
}
