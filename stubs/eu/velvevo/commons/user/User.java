// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.user;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A user and its roles.
 */
public class User {

  protected boolean fSuperAdmin;

  protected Set<String> fRoles;

  /**
   * @param pSuperAdmin
   *          true for a user granted everything
   * @param pRoles
   *          the roles of the user
   */
  public User(boolean pSuperAdmin, String... pRoles) {
    fSuperAdmin = pSuperAdmin;
    fRoles = new HashSet<>(Arrays.asList(pRoles));
  }

  /**
   * @return true for a user granted everything.
   */
  public boolean isSuperAdmin() {
    return fSuperAdmin;
  }

  /**
   * @return the roles of the user.
   */
  public Set<String> getRoles() {
    return fRoles;
  }
}
