package app.useragent;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class KotlinVersionProbe {
  /**
   * Returns null instead of failing when KotlinVersion cannot be loaded.
   */
  @Nullable
  public static String getKotlinVersion() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ignored) {
      // Kotlin standard library is not on the classpath
      return null;
    }
  }
}
