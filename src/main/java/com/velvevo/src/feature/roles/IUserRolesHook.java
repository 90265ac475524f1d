package com.velvevo.src.feature.roles;

import com.velvevo.src.aspect.ISrcAspectable;

import eu.velvevo.commons.security.RolesSet;

/**
 * A hook on the roles computed by {@link SrcFeatureRoles#getRoles(ISrcAspectable)}.
 */
public interface IUserRolesHook {

  /**
   * Updates pRoles in place.
   *
   * @param pSrc
   *          The object
   * @param pRoles
   *          The roles computed so far
   */
  public void overrideRoles(ISrcAspectable pSrc, RolesSet pRoles);
}
