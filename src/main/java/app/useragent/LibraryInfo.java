/*
 * An immutable library name and version. Two entries are equal only when both name and version
 * match, and the hash combines both, so sets treat such entries as duplicates.
 */
package app.useragent;

import androidx.annotation.NonNull;

/**
 * A library's name and version, one entry of the user agent.
 */
public final class LibraryInfo {
  private final String libraryName;
  private final String version;

  private LibraryInfo(String libraryName, String version) {
    this.libraryName = libraryName;
    this.version = version;
  }

  public static LibraryInfo create(@NonNull String libraryName, @NonNull String version) {
    return new LibraryInfo(libraryName, version);
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LibraryInfo)) return false;
    LibraryInfo other = (LibraryInfo) o;
    return libraryName.equals(other.libraryName) && version.equals(other.version);
  }

  @Override
  public int hashCode() {
    // Matches equals: the name's hash times 31, plus the version's hash.
    return libraryName.hashCode() * 31 + version.hashCode();
  }
}
