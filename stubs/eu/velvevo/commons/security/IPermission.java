// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.security;

/**
 * A permission granted to roles.
 */
public interface IPermission {

  /**
   * @return the system-rights bits this permission needs when checked with system rights.
   */
  public int getSystemRights();
}
