// Stand-in for the velvevo commons library, which cannot be had here.
package eu.velvevo.commons.security;

/**
 * The roles of the current user on an object.
 */
public interface IRolesCurrentUser {

  /**
   * @return the roles inherited from the parent.
   */
  public RolesSet getInheritedRoles();

  /**
   * @return the roles this object hands on to its descendants.
   */
  public RolesSet getInheritedRolesForEdit();

  /**
   * Updates pRoles with the roles specified on this object.
   */
  public void overrideRoles(RolesSet pRoles);
}
