// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.security;

import eu.velvevo.commons.user.User;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of roles, with the fallback roles used when it holds none.
 */
public class RolesSet extends HashSet<String> {

  protected Set<String> fFallbackRoles = new HashSet<>();

  /**
   * @return the fallback roles of this set (mutable).
   */
  public Set<String> getFallbackRoles() {
    return fFallbackRoles;
  }

  /**
   * @return a new set of the roles of pUser.
   */
  public static RolesSet initUserRoles(User pUser) {
    RolesSet vRoles = new RolesSet();
    vRoles.addAll(pUser.getRoles());
    return vRoles;
  }

  /**
   * Adds the fallback roles of pRoles when it holds no role.
   */
  public static void injectFallback(RolesSet pRoles) {
    if (pRoles.isEmpty())
      pRoles.addAll(pRoles.getFallbackRoles());
  }
}
