package com.lorbelor.game;

import java.util.List;

/**
 * Get resource data as lines, or text.
 * 
 *
 */
public interface PlatformResourceSupplier {

  /**
   * Get resource data as lines.
   * @param rezFileName Resource file name.
   * @return Resource lines.
   */
  List<String> getResourceLines(final String rezFileName);

  /**
   * Get resource data as text.
   * @param rezFileName Resource file name.
   * @return Resource text.
   */
  String getResourceText(final String rezFileName);
}
