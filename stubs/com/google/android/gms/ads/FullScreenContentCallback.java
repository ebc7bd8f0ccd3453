package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback, an ad service that is not rebuilt. */
public abstract class FullScreenContentCallback {
  /** The ad was dismissed. */
  public void onAdDismissedFullScreenContent() {
  }

  /** The ad failed to show. */
  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }

  /** The ad was shown. */
  public void onAdShowedFullScreenContent() {
  }
}
