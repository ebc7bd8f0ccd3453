package k0;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback, an ad service that is not rebuilt. */
public abstract class l_2 {
  /** The ad was dismissed. */
  public void b() {
  }

  /** The ad failed to show. */
  public void c(b_2 adError) {
  }

  /** The ad was shown. */
  public void e() {
  }
}
