package com.velvevo.src;

import com.velvevo.src.aspect.ISrcAspectable;

import java.util.List;

/**
 * A content of a source tree.
 */
public interface ISrcContent extends ISrcAspectable {

  /**
   * @return the uri of this content.
   */
  public String getSrcUri();

  /**
   * @return the parent node, or null for the root.
   */
  public ISrcNode getParent();

  /**
   * @return the child nodes.
   */
  public List<ISrcNode> listChildren();
}
