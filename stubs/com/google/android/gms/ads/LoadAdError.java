package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError, an ad service that is not rebuilt. */
public class LoadAdError extends AdError {}
