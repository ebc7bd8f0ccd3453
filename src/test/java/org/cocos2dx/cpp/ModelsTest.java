/*
 * Writes a PlayingRoom and a BlindMove into the in-memory database and reads them back, both as
 * single fields and as a whole object. No launch is needed, because the database and the main
 * looper work without an activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored records map to and from the database models by their public field names. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
  private static <T> T read(String path, Class<T> type) {
    // A list is used because the anonymous listener can only capture an effectively final local.
    // get(0) throws if the callback never ran.
    List<T> values = new ArrayList<>();
    FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
      public void onCancelled(DatabaseError error) {
      }

      public void onDataChange(DataSnapshot result) {
        values.add(result.getValue(type));
      }
    });
    shadowOf(Looper.getMainLooper()).idle();
    return values.get(0);
  }

  @Test
  public void modelsAreStoredAndReadByTheirPublicFieldNames() {
    PlayingRoom room = new PlayingRoom();
    room.updateRoom("p1", "p2", "p2", "Ann", "Ben", 1320, 1100, 3);
    FirebaseDatabase.getInstance().getReference("playing/r1").setValue(room);
    FirebaseDatabase.getInstance().getReference("moves/m1").setValue(new BlindMove(12));
    // Ben is updateRoom's fifth argument and 1100 its seventh, so these two checks show where
    // those arguments are stored.
    assertEquals("Ben", read("playing/r1/name2", String.class));
    assertEquals(1100, read("playing/r1", PlayingRoom.class).elo2);
    assertEquals(Integer.valueOf(12), read("moves/m1/move", Integer.class));
  }
}
