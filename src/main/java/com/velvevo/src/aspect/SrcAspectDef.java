/*
 * Definition key for an aspect of type T, holding the aspect class plus read and write meta flags
 * that chainable calls set, as IFindUriByIdAspect.TYPE does with readMeta(). It does not override
 * equals, so two defs built from the same class stay distinct keys.
 */
package com.velvevo.src.aspect;

/**
 * Definition of an aspect of type T.
 *
 * @param <T>
 *          the type of the aspect
 */
public class SrcAspectDef<T> implements ISrcAspectDef<T> {

  protected Class<T> fAspectClass;

  protected boolean fReadMeta;

  protected boolean fWriteMeta;

  /**
   * @param pAspectClass
   *          the type of the aspect
   */
  public SrcAspectDef(Class<T> pAspectClass) {
    fAspectClass = pAspectClass;
  }

  /**
   * Marks the aspect as one that reads meta.
   *
   * @return this.
   */
  public SrcAspectDef<T> readMeta() {
    fReadMeta = true;
    return this;
  }

  /**
   * Marks the aspect as one that writes meta.
   *
   * @return this.
   */
  public SrcAspectDef<T> writeMeta() {
    fWriteMeta = true;
    return this;
  }
}
