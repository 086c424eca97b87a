/*
 * Builds Firebase components that each add one LibraryInfo to the set that other components can
 * request as a whole. createInfo contributes a fixed name and version at once. contextComponent
 * defers to a factory that reads the Context from the container and lets the caller's mapper
 * derive the version string.
 */
package app.useragent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class UserAgentComponents {
  public static Component<?> createInfo(String libraryName, String version) {
    return Component.intoSet(LibraryInfo.create(libraryName, version),
      LibraryInfo.class);
  }

  public static Component<?> contextComponent(String libraryName, ContextMapper<Context> contextMapper) {
    return Component.intoSetBuilder(LibraryInfo.class)
      .add(Dependency.required(Context.class))
      .factory(c -> createContextInfo(libraryName, contextMapper, c))
      .build();
  }

  private static LibraryInfo createContextInfo(String libraryName, ContextMapper<Context> contextMapper, ComponentContainer container) {
    String contextVersion = contextMapper.map(container.get(Context.class));
    return LibraryInfo.create(libraryName, contextVersion);
  }

  public interface ContextMapper<T> {
    String map(T context);
  }
}
