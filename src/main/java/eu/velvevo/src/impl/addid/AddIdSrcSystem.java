/*
 * Keeps the root of the wrapped tree and, on each getRoot call, builds a new AddIdSrcNode from
 * this system and that root.
 */
package eu.velvevo.src.impl.addid;

import com.velvevo.src.ISrcContent;
import com.velvevo.src.ISrcNode;

/**
 * Wraps a source tree so that every node of it serves the id aspects ({@link AddIdSrcNode}).
 */
public class AddIdSrcSystem {

  protected ISrcContent fSubRoot;

  /**
   * @param pSubRoot
   *          the root of the wrapped tree
   */
  public AddIdSrcSystem(ISrcContent pSubRoot) {
    fSubRoot = pSubRoot;
  }

  /**
   * @return the wrapped root.
   */
  public ISrcNode getRoot() {
    return new AddIdSrcNode(this, fSubRoot);
  }
}
