/*
 * Converts between an id value and a source id by adding or removing IIdAspect.ID_PREFIX, so
 * extracting the value from a built source id gives the value back unchanged.
 */
package com.velvevo.src.feature.ids;

/**
 * Builds and reads source ids: {@link IIdAspect#ID_PREFIX} followed by the id value.
 */
public class SrcFeatureIds {

  /**
   * @return the Source id of pIdValue.
   */
  public static String buildSrcIdFromIdValue(String pIdValue) {
    return IIdAspect.ID_PREFIX + pIdValue;
  }

  /**
   * @return the id value of pSrcId.
   * @throws IllegalArgumentException
   *           if pSrcId does not start with {@link IIdAspect#ID_PREFIX}.
   */
  public static String extractIdValueFromSrcId(String pSrcId) {
    // A null pSrcId fails here with NullPointerException, before the prefix check.
    if (!pSrcId.startsWith(IIdAspect.ID_PREFIX))
      throw new IllegalArgumentException("Not a source id: " + pSrcId);
    // Cuts exactly the prefix length, so a source id equal to the prefix yields an empty value.
    return pSrcId.substring(IIdAspect.ID_PREFIX.length());
  }
}
