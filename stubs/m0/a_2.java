package m0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import k0.g_2;
import k0.l_2;
import k0.m_2;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd, an ad service that is not rebuilt: every load brings
 * a new ad, and show only logs it, as if the user closed the ad at once.
 */
public class a_2 {
  private l_2 fullScreenContentCallback;

  public static void load(Context context, String adUnitId, g_2 request, int orientation, a_3 loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new a_2()));
  }

  public void setFullScreenContentCallback(l_2 fullScreenContentCallback) {
    this.fullScreenContentCallback = fullScreenContentCallback;
  }

  public void show(Activity activity) {
    Log.i("AppOpenAd", "app open ad shown");
    fullScreenContentCallback.e();
    fullScreenContentCallback.b();
  }

  /** Stand-in for its load callback. */
  public abstract static class a_3 {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(m_2 loadAdError);
  }
}
