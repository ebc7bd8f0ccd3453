package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest, an ad service that is not rebuilt. */
public class AdRequest {
  /** Stand-in for its Builder. */
  public static class Builder {
    /** Builds the request. */
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
