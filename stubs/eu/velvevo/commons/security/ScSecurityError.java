// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.security;

/**
 * Thrown when a permission is refused.
 */
public class ScSecurityError extends RuntimeException {

  /**
   * @param pMessage
   *          what was refused
   */
  public ScSecurityError(String pMessage) {
    super(pMessage);
  }
}
