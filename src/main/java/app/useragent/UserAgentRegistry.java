/*
 * Keeps one process-wide, insertion-ordered set of registered library versions, and locks on that
 * set for each read and write.
 */
package app.useragent;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Versions registered at run time, added to every user agent after the component libraries.
 */
public final class UserAgentRegistry {
  private static final UserAgentRegistry INSTANCE = new UserAgentRegistry();

  private final Set<LibraryInfo> registered = new LinkedHashSet<>();

  public static UserAgentRegistry getInstance() {
    return INSTANCE;
  }

  public void registerVersion(@NonNull String libraryName, @NonNull String version) {
    synchronized (registered) {
      // Registering the same name and version twice keeps a single entry, because LibraryInfo
      // compares both.
      registered.add(LibraryInfo.create(libraryName, version));
    }
  }

  public Set<LibraryInfo> getRegisteredVersions() {
    synchronized (registered) {
      // Returns a read-only snapshot, so later registrations do not change a set already handed
      // out.
      return Collections.unmodifiableSet(new LinkedHashSet<>(registered));
    }
  }
}
