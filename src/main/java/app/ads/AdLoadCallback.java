package app.ads;

import adapter.AdLoadListener;

/**
 * Base of the listener wrappers: holds the caller's load listener of the current load.
 */
public abstract class AdLoadCallback {
  /**
   * Null until setLoadListener is called, and loaded and failed then report to no one.
   */
  protected AdLoadListener loadListener;

  public void setLoadListener(AdLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  protected void loaded() {
    if (loadListener != null) loadListener.onAdLoaded();
  }

  protected void failed(String message) {
    if (loadListener != null) loadListener.onAdFailedToLoad(message);
  }
}
