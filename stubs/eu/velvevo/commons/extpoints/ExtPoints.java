// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.extpoints;

import eu.velvevo.commons.security.IPermission;
import eu.velvevo.commons.security.RolesSet;
import eu.velvevo.commons.security.ScSecurityError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extension points of an object: lists of values by key, and the roles granted each permission.
 */
public class ExtPoints {

  protected Map<String, List<Object>> fLists = new HashMap<>();

  protected Map<IPermission, Set<String>> fGrants = new HashMap<>();

  /**
   * @return the list added under pKey, null when nothing was.
   */
  @SuppressWarnings("unchecked")
  public <T> List<T> getList(String pKey) {
    return (List<T>) fLists.get(pKey);
  }

  /**
   * Adds pValue to the list under pKey.
   */
  public void addToList(String pKey, Object pValue) {
    fLists.computeIfAbsent(pKey, k -> new ArrayList<>()).add(pValue);
  }

  /**
   * Grants pPerm to pRoles.
   */
  public void grant(IPermission pPerm, String... pRoles) {
    for (String vRole : pRoles)
      fGrants.computeIfAbsent(pPerm, k -> new HashSet<>()).add(vRole);
  }

  /**
   * @return null when pPerm is granted to no role here, TRUE when one of pRoles is granted it, else FALSE.
   */
  public Boolean hasPermission(IPermission pPerm, RolesSet pRoles) {
    Set<String> vGranted = fGrants.get(pPerm);
    if (vGranted == null)
      return null;
    return !Collections.disjoint(vGranted, pRoles);
  }

  /**
   * @return as {@link #hasPermission(IPermission, RolesSet)}, but FALSE when pSystemRights lacks a bit of
   *         {@link IPermission#getSystemRights()}.
   */
  public Boolean hasPermission(IPermission pPerm, RolesSet pRoles, int pSystemRights) {
    Boolean vGranted = hasPermission(pPerm, pRoles);
    if (Boolean.TRUE.equals(vGranted) && (pSystemRights & pPerm.getSystemRights()) != pPerm.getSystemRights())
      return false;
    return vGranted;
  }

  /**
   * @throws ScSecurityError
   *           unless pPerm is granted to one of pRoles.
   */
  public void checkPermission(IPermission pPerm, RolesSet pRoles) throws ScSecurityError {
    if (!Boolean.TRUE.equals(hasPermission(pPerm, pRoles)))
      throw new ScSecurityError("Permission refused: " + pPerm);
  }
}
