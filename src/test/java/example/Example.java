/*
 * Builds an in-memory tree from the command-line uris, wraps it with AddIdSrcSystem and, for each
 * top child, prints its source id, the uri found back from that id and a path for it under
 * /tmp/ids. It then puts a Roles aspect and an ExtPoints with a grant and a hook on the root, sets
 * the thread user, and prints the roles on the wrapped root and whether the read permission holds.
 * Node and Roles also serve as fixtures for the tests.
 */
package example;

import com.velvevo.src.ISrcNode;
import com.velvevo.src.aspect.ISrcAspectDef;
import com.velvevo.src.feature.ids.IFindUriByIdAspect;
import com.velvevo.src.feature.ids.IIdAspect;
import com.velvevo.src.feature.roles.IUserRolesHook;
import com.velvevo.src.feature.roles.SrcFeatureRoles;

import eu.velvevo.commons.extpoints.ExtPoints;
import eu.velvevo.commons.security.IPermission;
import eu.velvevo.commons.security.IRolesCurrentUser;
import eu.velvevo.commons.security.RolesSet;
import eu.velvevo.commons.user.ThreadUser;
import eu.velvevo.commons.user.User;
import eu.velvevo.src.impl.addid.AddIdSrcSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Example: wraps a tree of the uris given as arguments, prints their ids, then the roles of a user.
 */
public class Example {

  /**
   * An in-memory node: a uri, a parent, children and aspects.
   */
  public static class Node implements ISrcNode {

    /** The aspects served, by their def. */
    public Map<ISrcAspectDef<?>, Object> fAspects = new HashMap<>();

    protected Node fParent;

    protected String fUri;

    protected List<ISrcNode> fChildren = new ArrayList<>();

    /**
     * Creates a node and adds it to the children of pParent (null for a root).
     */
    public Node(Node pParent, String pUri) {
      // Children are listed in the order their nodes were created.
      fParent = pParent;
      fUri = pUri;
      if (pParent != null)
        pParent.fChildren.add(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAspect(ISrcAspectDef<T> pDefinition) {
      // A missing def gives null; defs are matched by equals, which for SrcAspectDef is identity.
      return (T) fAspects.get(pDefinition);
    }

    @Override
    public String getSrcUri() {
      return fUri;
    }

    @Override
    public ISrcNode getParent() {
      return fParent;
    }

    @Override
    public List<ISrcNode> listChildren() {
      // Returns the live list, not a copy.
      return fChildren;
    }
  }

  /**
   * Roles aspect: the thread user's roles and one inherited role, then one role of the object's own.
   */
  public static class Roles implements IRolesCurrentUser {

    protected String fInherited;

    protected String fOwn;

    /**
     * @param pInherited
     *          the role inherited from the parent
     * @param pOwn
     *          the role this object adds
     */
    public Roles(String pInherited, String pOwn) {
      fInherited = pInherited;
      fOwn = pOwn;
    }

    @Override
    public RolesSet getInheritedRoles() {
      // A new set each call from the thread user's roles plus the inherited role: user author with
      // Roles(member, editor) gives {author, member}.
      RolesSet vRoles = RolesSet.initUserRoles(ThreadUser.getUser());
      vRoles.add(fInherited);
      return vRoles;
    }

    @Override
    public RolesSet getInheritedRolesForEdit() {
      // The inherited set with the own role added: {author, member, editor} in that example.
      RolesSet vRoles = getInheritedRoles();
      overrideRoles(vRoles);
      return vRoles;
    }

    @Override
    public void overrideRoles(RolesSet pRoles) {
      // Adds only the own role, so a set that starts empty ends as {editor}.
      pRoles.add(fOwn);
    }
  }

  /**
   * @param pArgs
   *          the uris of the nodes, such as /a.xml /b/c.xml
   */
  public static void main(String[] pArgs) {
    Node vRoot = new Node(null, "/");
    // Every uri becomes a direct child of the root, so /b/c.xml is still one level down.
    for (String vUri : pArgs)
      new Node(vRoot, vUri);
    ISrcNode vWrapped = new AddIdSrcSystem(vRoot).getRoot();
    for (ISrcNode vChild : vWrapped.listChildren()) {
      IIdAspect vIds = vChild.getAspect(IIdAspect.TYPE);
      String vId = vIds.getSrcId(true);
      System.out.println(vId + " " + vChild.getAspect(IFindUriByIdAspect.TYPE).findUriById(vId) + " "
          + vIds.appendSrcIdAsSafeFsPath(new StringBuilder("/tmp/ids"), vId, false));
    }

    // Needs no system-rights bits, so a rights check never refuses it for lack of one.
    IPermission vRead = () -> 0;
    ExtPoints vExtPoints = new ExtPoints();
    vExtPoints.grant(vRead, "reader");
    // Adds reader only when editor is already present; the src hook is given the set after the own
    // role editor is added, so the reader grant can match.
    vExtPoints.addToList(SrcFeatureRoles.EXTPOINTSLIST_rolesHook_onSrcRoles, (IUserRolesHook) (pSrc, pRoles) -> {
      if (pRoles.contains("editor"))
        pRoles.add("reader");
    });
    // Aspects go on the unwrapped root; the wrapped root still finds them because aspect queries
    // pass through to the sub node, as the vMark test shows.
    vRoot.fAspects.put(SrcFeatureRoles.USERROLES_ASPECT, new Roles("member", "editor"));
    vRoot.fAspects.put(SrcFeatureRoles.EXTPOINTS_ASPECT, vExtPoints);
    // Set only here because only the role computation below reads the thread user.
    ThreadUser.setUser(new User(false, "author"));
    System.out.println("roles " + SrcFeatureRoles.getRoles(vWrapped) + " read " + SrcFeatureRoles.hasPermission(vWrapped, vRead));
  }
}
