package k0;

/** Stand-in for Google Mobile Ads' AdError, an ad service that is not rebuilt. */
public class b_2 {}
