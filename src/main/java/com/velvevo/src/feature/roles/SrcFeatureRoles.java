package com.velvevo.src.feature.roles;

import com.velvevo.src.aspect.ISrcAspectDef;
import com.velvevo.src.aspect.ISrcAspectable;
import com.velvevo.src.aspect.SrcAspectDef;

import eu.velvevo.commons.extpoints.ExtPoints;
import eu.velvevo.commons.security.IPermission;
import eu.velvevo.commons.security.IRolesCurrentUser;
import eu.velvevo.commons.security.RolesSet;
import eu.velvevo.commons.security.ScSecurityError;
import eu.velvevo.commons.user.ThreadUser;

import java.util.List;

/**
 * A facade for use roles in the common ezs src objects
 */
public class SrcFeatureRoles {

  /**
   * The def of the aspect for manipulate {@link IRolesCurrentUser}.
   */
  public static final ISrcAspectDef<IRolesCurrentUser> USERROLES_ASPECT = new SrcAspectDef<>(IRolesCurrentUser.class).readMeta();
  /**
   * The def of the aspect for manipulate {@link IRolesSpecifier}.
   */
  public static final ISrcAspectDef<IRolesSpecifier> ROLESSPECIFIER_ASPECT = new SrcAspectDef<>(IRolesSpecifier.class).writeMeta();
  /**
   * The def of the aspect for manipulate {@link ExtPoints}.
   */
  public static final ISrcAspectDef<ExtPoints> EXTPOINTS_ASPECT = new SrcAspectDef<>(ExtPoints.class);


  /**
   * Extension point with a "list" of {@link IUserRolesHook} called just after having compute inherited roles coming from parent.<br/>
   * <br/>
   * This extpoint is read from the {@link ExtPoints} aspect of the object ({@link #EXTPOINTS_ASPECT}).
   */
  public static final String EXTPOINTSLIST_rolesHook_onParentSrcRoles = "rolesHook:onParentSrcRoles";
  /**
   * Extension point with a "list" of {@link IUserRolesHook} called just after having compute roles on this object and
   * after the hooks of {@link #EXTPOINTSLIST_rolesHook_onParentSrcRoles}.<br/>
   * <br/>
   * This extpoint is read from the {@link ExtPoints} aspect of the object ({@link #EXTPOINTS_ASPECT}).
   */
  public static final String EXTPOINTSLIST_rolesHook_onSrcRoles = "rolesHook:onSrcRoles";

  /**
   * Get the actual roles for the {@link ISrcAspectable}.<br/>
   * It uses {@link RolesSet#injectFallback(RolesSet)}.
   *
   * @param pSrc
   *          The object
   * @return The actual {@link RolesSet}
   */
  public static RolesSet getRoles(ISrcAspectable pSrc) {
    // Without a roles aspect the thread user's own roles are used and no hooks run, even if the
    // object has ExtPoints. Both branches end with injectFallback.
    IRolesCurrentUser vAspect = pSrc.getAspect(USERROLES_ASPECT);
    if (vAspect != null) {
      ExtPoints vExtPoints = pSrc.getAspect(EXTPOINTS_ASPECT);
      RolesSet vRoles = vAspect.getInheritedRoles();
      if (vExtPoints != null) {
        List<IUserRolesHook> vInheritedHooks = vExtPoints.getList(EXTPOINTSLIST_rolesHook_onParentSrcRoles);
        // A null list means no hook is registered for this extension point.
        if (vInheritedHooks != null)
          for (int i = 0; i < vInheritedHooks.size(); i++)
            vInheritedHooks.get(i).overrideRoles(pSrc, vRoles);
      }
      // The order matters. The onParentSrcRoles hooks see only the inherited roles. The object's
      // own overrides come next, and the onSrcRoles hooks then see that result. All of them mutate
      // the same vRoles in place.
      vAspect.overrideRoles(vRoles);
      if (vExtPoints != null) {
        List<IUserRolesHook> vSrcHooks = vExtPoints.getList(EXTPOINTSLIST_rolesHook_onSrcRoles);
        if (vSrcHooks != null)
          for (int i = 0; i < vSrcHooks.size(); i++)
            vSrcHooks.get(i).overrideRoles(pSrc, vRoles);
      }
      // The fallback is injected last, so it applies to the set after every hook and override has
      // run.
      RolesSet.injectFallback(vRoles);
      return vRoles;
    } else {
      RolesSet vRoles = RolesSet.initUserRoles(ThreadUser.getUser());
      RolesSet.injectFallback(vRoles);
      return vRoles;
    }
  }

  /**
   * Build the roles for the {@link ISrcAspectable}.
   *
   * @param pSrc
   *          The object
   * @param pSetToUpdate
   *          The set to update with roles specified by user
   */
  public static void overrideRoles(ISrcAspectable pSrc, RolesSet pSetToUpdate) {
    // With no roles aspect, pSetToUpdate is left unchanged.
    IRolesCurrentUser vAspect = pSrc.getAspect(USERROLES_ASPECT);
    if (vAspect != null)
      vAspect.overrideRoles(pSetToUpdate);
  }

  /**
   * Get the roles inherited from the parent (= {@link ISrcNode#getParent()}) that will be used to compute runs roles on
   * this {@link ISrcAspectable}.
   *
   * @param pSrc
   *          The object
   * @return The set of base roles for the grantee
   */
  public static RolesSet getInheritedRoles(ISrcAspectable pSrc) {
    // With no roles aspect, the base set is built from the thread user alone.
    IRolesCurrentUser vAspect = pSrc.getAspect(USERROLES_ASPECT);
    if (vAspect != null)
      return vAspect.getInheritedRoles();
    else
      return RolesSet.initUserRoles(ThreadUser.getUser());
  }


  /**
   * Get the roles specified on this {@link ISrcAspectable} That will be used for computing runs roles when this
   * resource
   * is an ancestor (= {@link ISrcNode#getParent()} of another resource.
   *
   * @param pSrc
   *          The object
   * @return The set of base roles for the grantee
   */
  public static RolesSet getInheritedRolesForEdit(ISrcAspectable pSrc) {
    // Same fallback as getInheritedRoles when the object has no roles aspect.
    IRolesCurrentUser vAspect = pSrc.getAspect(USERROLES_ASPECT);
    if (vAspect != null)
      return vAspect.getInheritedRolesForEdit();
    else
      return RolesSet.initUserRoles(ThreadUser.getUser());
  }

  public static ExtPoints getExtPoints(ISrcAspectable pSrc) {
    return pSrc.getAspect(EXTPOINTS_ASPECT);
  }

  /**
   * Check a permission.
   *
   * @param pSrc
   *          The object
   * @param pPerm
   *          The permission to challenge
   * @return true if permission granted.
   */
  public static boolean hasPermission(ISrcAspectable pSrc, IPermission pPerm) {

    // A super admin is granted everything before any aspect lookup or role computation.
    if (ThreadUser.getUser().isSuperAdmin())
      return true;
    ExtPoints vExtPoints = pSrc.getAspect(EXTPOINTS_ASPECT);
    // Without ExtPoints nothing restricts this object, so the check passes. Otherwise only an
    // explicit TRUE grants; a null answer counts as denied.
    if (vExtPoints == null)
      return true;
    else
      return Boolean.TRUE.equals(vExtPoints.hasPermission(pPerm, getRoles(pSrc)));
  }

  /**
   * Check a permission and a systemerights.
   *
   * @param pSrc
   *          The object
   * @param pPerm
   *          The permission to challenge
   * @param pSystemRights
   *          The system rights to test
   * @return true if permission granted.
   */
  public static boolean hasPermission(ISrcAspectable pSrc, IPermission pPerm, int pSystemRights) {

    if (ThreadUser.getUser().isSuperAdmin())
      return true;
    ExtPoints vExtPoints = pSrc.getAspect(EXTPOINTS_ASPECT);
    // Same rules as the two-argument check, with pSystemRights passed through to ExtPoints.
    if (vExtPoints == null)
      return true;
    else
      return Boolean.TRUE.equals(vExtPoints.hasPermission(pPerm, getRoles(pSrc), pSystemRights));
  }

  /**
   * Check a permission: If permission not found, throws a security exception.
   *
   * @param pSrc
   *          The object
   * @param pPerm
   *          The permission to challenge
   * @throws ScSecurityError
   *           If the grantee has not the permission.
   */
  public static void checkPermission(ISrcAspectable pSrc, IPermission pPerm) throws ScSecurityError {
    if (ThreadUser.getUser().isSuperAdmin())
      return;
    ExtPoints vExtPoints = pSrc.getAspect(EXTPOINTS_ASPECT);
    // Returning means granted. Only ExtPoints.checkPermission can throw the security error.
    if (vExtPoints == null)
      return;
    vExtPoints.checkPermission(pPerm, getRoles(pSrc));
  }
}
