/*
 * Called on the UI thread, the task runs at once rather than being queued.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity. There is no renderer here, so a task for the GL
 * thread runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
  public void runOnGLThread(Runnable runnable) {
    runOnUiThread(runnable);
  }
}
