package com.velvevo.src.aspect;

/**
 * An object that serves aspects.
 */
public interface ISrcAspectable {

  /**
   * @param pDefinition
   *          the key of the aspect
   * @return the aspect, or null when this object does not serve it.
   */
  public <T> T getAspect(ISrcAspectDef<T> pDefinition);
}
