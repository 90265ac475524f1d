// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.util.lang;

/**
 * Carries a checked exception as an unchecked one.
 */
public class TunneledException extends RuntimeException {

  protected TunneledException(Exception pCause) {
    super(pCause);
  }

  /**
   * @return pException itself when unchecked, else a TunneledException with it as cause.
   */
  public static RuntimeException wrap(Exception pException) {
    if (pException instanceof RuntimeException)
      return (RuntimeException) pException;
    return new TunneledException(pException);
  }
}
