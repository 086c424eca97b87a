/*
 * Produces a user-agent string from library name/version pairs. component depends on the whole
 * LibraryInfo set, and its factory joins that set once into a base string. getUserAgent appends
 * whatever the registry holds at call time.
 */
package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentSource {
  private final String baseUserAgent;
  private final UserAgentRegistry settings;

  UserAgentProvider(Set<LibraryInfo> infos, UserAgentRegistry settings) {
    this.baseUserAgent = joinInfos(infos);
    this.settings = settings;
  }

  public static Component<UserAgentSource> component() {
    return Component.builder(UserAgentSource.class)
      .add(Dependency.setOf(LibraryInfo.class))
      .factory(container -> createInstance(container))
      .build();
  }

  private static UserAgentSource createInstance(ComponentContainer container) {
    Set<LibraryInfo> infos = container.setOf(LibraryInfo.class);
    UserAgentRegistry registry = UserAgentRegistry.getInstance();
    return new UserAgentProvider(infos, registry);
  }

  /**
   * Joins pairs as name/version separated by single spaces, in the set's iteration order. For
   * example, a 1.0 and b 2.0 give "a/1.0 b/2.0", and an empty set gives an empty string.
   */
  private static String joinInfos(Set<LibraryInfo> infos) {
    StringBuilder joinedInfos = new StringBuilder();
    Iterator<LibraryInfo> it = infos.iterator();
    while (it.hasNext()) {
      LibraryInfo info = it.next();
      joinedInfos.append(info.getLibraryName()).append('/').append(info.getVersion());
      if (it.hasNext()) {
        joinedInfos.append(' ');
      }
    }
    return joinedInfos.toString();
  }

  @Override
  public String getUserAgent() {
    // Registry entries are re-read on each call, so later registrations show up. With base "a/1.0"
    // and one registered c 3, the result is "a/1.0 c/3".
    return settings.getRegisteredVersions().isEmpty() ? baseUserAgent : baseUserAgent + " " + joinInfos(settings.getRegisteredVersions());
  }
}
