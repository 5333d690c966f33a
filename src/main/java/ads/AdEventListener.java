/*
 * Base callback type shared by every ad format: each method is an empty no-op, so subclasses
 * override only the events they handle.
 */
package ads;

/** 广告回调. */
public abstract class AdEventListener {
  public void trackRevenue(String adNetwork, String adUnit, double valueMicros, String currencyCode, int precision, String format, String sdkVersionName) {}

  public void onLoaded(Object ad) {}

  public void onLoadFailed(int errorCode) {}

  public void onDisplayed() {}

  public void onHidden() {}

  public void onClick() {}

  public void onRewardEarned() {}

  public void onCancelled() {}
}
