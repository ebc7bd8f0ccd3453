package k0;

/** Stand-in for Google Mobile Ads' LoadAdError, an ad service that is not rebuilt. */
public class m_2 extends b_2 {}
