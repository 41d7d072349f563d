/*
 * Filename filter that accepts a directory entry only when its name starts with the stored prefix,
 * compared case-sensitively.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixFilter implements FilenameFilter {
  final String prefix;

  PrefixFilter(String prefix) {
    this.prefix = prefix;
  }
  
  @Override
  public final boolean accept(File dir, String fileName) {
    return fileName.startsWith(prefix);
  }
}
