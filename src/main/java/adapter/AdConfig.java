package adapter;

/**
 * What one ad load is for: the ad unit and the ad string the bidding signal was made with.
 */
public class AdConfig {
  /**
   * Both values are stored exactly as given, and null is not checked here.
   */
  private final String adUnitId;
  private final String adString;

  public AdConfig(String adUnitId, String adString) {
    this.adUnitId = adUnitId;
    this.adString = adString;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public String getAdString() {
    return adString;
  }
}
