package k0;

/** Stand-in for Google Mobile Ads' AdRequest, an ad service that is not rebuilt. */
public class g_2 {
  /** Stand-in for its Builder. */
  public static class a_2 {
    /** Builds the request. */
    public g_2 g() {
      return new g_2();
    }
  }
}
