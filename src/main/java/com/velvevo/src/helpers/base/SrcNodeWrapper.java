/*
 * Presents a node of another tree as an ISrcNode. Uri and aspect queries are passed to the wrapped
 * content. Parent and children are fetched from it and each is wrapped again through
 * xCreateSrcNode, so a walk that starts on a wrapper stays in the wrapped view. Subclasses supply
 * xCreateSrcNode and may override getAspectForThis to serve aspects of their own before falling
 * back to the sub source.
 */
package com.velvevo.src.helpers.base;

import com.velvevo.src.ISrcContent;
import com.velvevo.src.ISrcNode;
import com.velvevo.src.aspect.ISrcAspectDef;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A node that wraps a node of another source tree, and wraps again the nodes it hands on.
 */
public abstract class SrcNodeWrapper implements ISrcNode {

  protected ISrcContent fSubSource;

  protected SrcNodeWrapper(ISrcContent pSubSource) {
    fSubSource = pSubSource;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getAspect(ISrcAspectDef<T> pDefinition) {
    // The cast is unchecked, so getAspectForThis must return a T for pDefinition or the caller
    // gets a ClassCastException when it uses the result.
    return (T) getAspectForThis(pDefinition);
  }

  /**
   * @return the aspect served for pDefinition; by default the sub source's.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  protected Object getAspectForThis(ISrcAspectDef pDefinition) {
    return fSubSource.getAspect(pDefinition);
  }

  @Override
  public String getSrcUri() {
    return fSubSource.getSrcUri();
  }

  @Override
  public ISrcNode getParent() {
    ISrcNode vParent = fSubSource.getParent();
    // A root's null parent is returned as is and never reaches xCreateSrcNode, which takes only
    // non-null nodes.
    return vParent != null ? xCreateSrcNode(vParent) : null;
  }

  @Override
  public List<ISrcNode> listChildren() {
    // A new list on each call, so a caller that changes it does not change the sub source's
    // children.
    List<ISrcNode> vChildren = new ArrayList<>();
    for (ISrcNode vChild : fSubSource.listChildren())
      vChildren.add(xCreateSrcNode(vChild));
    return vChildren;
  }

  /**
   * @return the wrapper of a node of the sub source.
   */
  @NotNull
  protected abstract ISrcNode xCreateSrcNode(@NotNull ISrcNode pSubSource);
}
