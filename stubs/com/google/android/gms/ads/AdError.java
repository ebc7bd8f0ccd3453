package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdError, an ad service that is not rebuilt. */
public class AdError {}
