package com.velvevo.src;

/**
 * A node of a source tree.
 */
public interface ISrcNode extends ISrcContent {
}
