package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd, an ad service that is not rebuilt: every load brings
 * a new ad, and show only logs it, as if the user closed the ad at once.
 */
public class AppOpenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
    // Ignores the context, ad unit id, request and orientation and never calls onAdFailedToLoad
    // here, unlike the library, whose load can fail.
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
    this.fullScreenContentCallback = fullScreenContentCallback;
  }

  public void show(Activity activity) {
    Log.i("AppOpenAd", "app open ad shown");
    fullScreenContentCallback.onAdShowedFullScreenContent();
    fullScreenContentCallback.onAdDismissedFullScreenContent();
  }

  /** Stand-in for its load callback. */
  public abstract static class AppOpenAdLoadCallback {
    public abstract void onAdLoaded(AppOpenAd ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
  }
}
