/*
 * A loaded ad that can be put on screen over the given activity.
 */
package adapter;

import android.app.Activity;

public interface ShowableAd {
  void show(Activity activity);
}
