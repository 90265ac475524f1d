/*
 * Tests role computation and permission checks on an in-memory Example.Node. Each test puts role
 * and extension-point aspects on the node, sets the thread user and registers hooks that record in
 * fSeen the roles they are given. resetUser clears the thread user after each test so it does not
 * carry over to later tests on the same thread.
 */
package com.velvevo.src.feature.roles;

import static org.junit.Assert.*;

import eu.velvevo.commons.extpoints.ExtPoints;
import eu.velvevo.commons.security.IPermission;
import eu.velvevo.commons.security.RolesSet;
import eu.velvevo.commons.security.ScSecurityError;
import eu.velvevo.commons.user.ThreadUser;
import eu.velvevo.commons.user.User;

import example.Example.Node;
import example.Example.Roles;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class SrcFeatureRolesTest {

  Node fNode = new Node(null, "/");

  ExtPoints fExtPoints = new ExtPoints();

  /**
   * Copies of the roles each hook was given, in call order; they are copied because the hook
   * changes the set right after.
   */
  List<Set<String>> fSeen = new ArrayList<>();

  /**
   * Needs system-rights bit 2: rights 3 include it (3 & 2 = 2) and rights 1 lack it (1 & 2 = 0).
   */
  IPermission fRead = () -> 2;

  @After
  public void resetUser() {
    ThreadUser.setUser(null);
  }

  void addHook(String pKey, boolean pEmpty) {
    // Records the roles, adds guest to the fallback roles, then empties the set when pEmpty, so
    // any guest in the result can only come from the fallback.
    fExtPoints.addToList(pKey, (IUserRolesHook) (pSrc, pRoles) -> {
      fSeen.add(Set.copyOf(pRoles));
      pRoles.getFallbackRoles().add("guest");
      if (pEmpty)
        pRoles.clear();
    });
  }

  @Test
  public void getRolesRunsHooksInOrder() {
    ThreadUser.setUser(new User(false, "author"));
    fNode.fAspects.put(SrcFeatureRoles.USERROLES_ASPECT, new Roles("member", "editor"));
    fNode.fAspects.put(SrcFeatureRoles.EXTPOINTS_ASPECT, fExtPoints);
    addHook(SrcFeatureRoles.EXTPOINTSLIST_rolesHook_onSrcRoles, true);
    addHook(SrcFeatureRoles.EXTPOINTSLIST_rolesHook_onParentSrcRoles, false);

    // Expected order: the parent hook gets the inherited {author, member}, the own role editor is
    // then added, and the src hook gets all three and empties the set, so only the fallback guest
    // is left.
    assertEquals(Set.of("guest"), SrcFeatureRoles.getRoles(fNode));
    assertEquals(List.of(Set.of("author", "member"), Set.of("author", "member", "editor")), fSeen);
  }

  @Test
  public void rolesWithAndWithoutAspect() {
    ThreadUser.setUser(new User(false, "author"));
    fNode.fAspects.put(SrcFeatureRoles.EXTPOINTS_ASPECT, fExtPoints);
    addHook(SrcFeatureRoles.EXTPOINTSLIST_rolesHook_onSrcRoles, true);
    RolesSet vSet = new RolesSet();
    // Without a roles aspect the node adds no own role, and getRoles returns the user's roles
    // without calling the registered hook.
    SrcFeatureRoles.overrideRoles(fNode, vSet);
    assertEquals(Set.of(), vSet);
    assertEquals(Set.of("author"), SrcFeatureRoles.getRoles(fNode));
    assertEquals(List.of(), fSeen);
    assertEquals(Set.of("author"), SrcFeatureRoles.getInheritedRoles(fNode));
    assertEquals(Set.of("author"), SrcFeatureRoles.getInheritedRolesForEdit(fNode));

    fNode.fAspects.put(SrcFeatureRoles.USERROLES_ASPECT, new Roles("member", "editor"));
    // With the aspect, only the own role editor is added; the inherited role member appears only
    // in the inherited sets.
    SrcFeatureRoles.overrideRoles(fNode, vSet);
    assertEquals(Set.of("editor"), vSet);
    assertEquals(Set.of("author", "member"), SrcFeatureRoles.getInheritedRoles(fNode));
    assertEquals(Set.of("author", "member", "editor"), SrcFeatureRoles.getInheritedRolesForEdit(fNode));
  }

  @Test
  public void hasPermission() {
    ThreadUser.setUser(new User(false, "reader"));
    // With no ExtPoints on the node, the permission is expected to hold.
    assertTrue(SrcFeatureRoles.hasPermission(fNode, fRead));
    fNode.fAspects.put(SrcFeatureRoles.EXTPOINTS_ASPECT, fExtPoints);
    assertSame(fExtPoints, SrcFeatureRoles.getExtPoints(fNode));
    // Once ExtPoints exist but grant this permission to no role, it is expected to be refused.
    assertFalse(SrcFeatureRoles.hasPermission(fNode, fRead));

    fExtPoints.grant(fRead, "reader");
    assertTrue(SrcFeatureRoles.hasPermission(fNode, fRead));
    // Rights 3 contain the needed bit 2 and rights 1 do not, so only the second check refuses.
    assertTrue(SrcFeatureRoles.hasPermission(fNode, fRead, 3));
    assertFalse(SrcFeatureRoles.hasPermission(fNode, fRead, 1));

    // A super admin is expected to pass even with rights 1, which lack the needed bit.
    ThreadUser.setUser(new User(true));
    assertTrue(SrcFeatureRoles.hasPermission(fNode, fRead, 1));
  }

  @Test
  public void checkPermission() {
    fNode.fAspects.put(SrcFeatureRoles.EXTPOINTS_ASPECT, fExtPoints);
    fExtPoints.grant(fRead, "reader");
    ThreadUser.setUser(new User(false, "reader"));
    SrcFeatureRoles.checkPermission(fNode, fRead);
    ThreadUser.setUser(new User(false, "author"));
    // The author role holds no grant, so checkPermission throws instead of returning.
    assertThrows(ScSecurityError.class, () -> SrcFeatureRoles.checkPermission(fNode, fRead));
  }
}
