package com.velvevo.src.aspect;

/**
 * The key an aspect is asked with. Keys are compared by identity (==).
 *
 * @param <T>
 *          the type of the aspect
 */
public interface ISrcAspectDef<T> {
}
