/*
 * Dispatches lifecycle events to the AppOpenManager held in mReceiver. Only an ON_START event
 * delivered with onAny false calls its onStart, and every other event does nothing.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenManager mReceiver;

  AppOpenManager_LifecycleAdapter(AppOpenManager mReceiver) {
    this.mReceiver = mReceiver;
  }

  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls with onAny true are for ON_ANY handlers, which the receiver does not declare, so they
    // are skipped.
    if (!onAny) {
      if (event == Lifecycle.Event.ON_START) {
        // With a logger, onStart runs only when logger.approveCall accepts it. Without one it always runs.
        if (!hasLogger || logger.approveCall("onStart", 1)) {
          this.mReceiver.onStart();
        }
      }
    }
  }
}
