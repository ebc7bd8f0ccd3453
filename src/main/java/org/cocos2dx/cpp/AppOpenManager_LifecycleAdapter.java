package org.cocos2dx.cpp;

import androidx.lifecycle.c_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.l_2;

/**
 * Routes lifecycle events to AppOpenManager. Only ON_START is handled, and only outside the
 * any-event pass.
 */
public class AppOpenManager_LifecycleAdapter implements c_2 {
  final AppOpenManager mReceiver;

  AppOpenManager_LifecycleAdapter(AppOpenManager mReceiver) {
    this.mReceiver = mReceiver;
  }

  public void callMethods(h_2 owner, d_2.b_2 event, boolean onAny, l_2 logger) {
    boolean hasLogger = logger != null;
    if (!onAny) {
      if (event == d_2.b_2.ON_START) {
        // With a logger, onStart runs only when logger.a accepts it. Without one it always runs.
        if (!hasLogger || logger.a("onStart", 1)) {
          this.mReceiver.onStart();
        }
      }
    }
  }
}
