package adapter;

/**
 * Hears whether one load ended with an ad.
 */
public interface AdLoadListener {
  void onAdLoaded();

  /**
   * Called instead of onAdLoaded when the load ends without an ad.
   */
  void onAdFailedToLoad(String message);
}
