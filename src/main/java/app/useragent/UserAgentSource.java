package app.useragent;

/**
 * The user agent: "name/version" of each library, space separated.
 */
public interface UserAgentSource {
  /**
   * For example, two libraries give "alpha/1.0 beta/2.1".
   */
  String getUserAgent();
}
