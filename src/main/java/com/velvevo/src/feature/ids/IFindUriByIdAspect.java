package com.velvevo.src.feature.ids;

import com.velvevo.src.aspect.ISrcAspectDef;
import com.velvevo.src.aspect.SrcAspectDef;

/**
 * Finds the uri of a node from its source id.
 */
public interface IFindUriByIdAspect {
  /**
   * Aspect key, matched by identity (==).
   */
  public static final ISrcAspectDef<IFindUriByIdAspect> TYPE = new SrcAspectDef<>(IFindUriByIdAspect.class).readMeta();

  /**
   * @param pSrcId
   *          the Source id.
   * @return the uri of the node with this id.
   */
  public String findUriById(String pSrcId);
}
