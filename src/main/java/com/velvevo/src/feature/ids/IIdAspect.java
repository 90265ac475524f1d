package com.velvevo.src.feature.ids;

import com.velvevo.src.aspect.ISrcAspectDef;
import com.velvevo.src.aspect.SrcAspectDef;

/**
 * Abilities concerning the Id (both internal 'scid' and external 'srcid')
 */
public interface IIdAspect {
  /**
   * Aspect key; implementations match requests against this instance by identity (==), so it must
   * stay a single shared constant.
   */
  public static final ISrcAspectDef<IIdAspect> TYPE = new SrcAspectDef<>(IIdAspect.class).readMeta();

  /**
   * Prefix of source ids, as in the 'id:0', 'id:1' sequences the path methods mention.
   */
  public static final String ID_PREFIX = "id:";

  /**
   * Return the "srcId" of the ISrcNode
   *
   * @param pCreateIfNone
   *        true to create the id if not existing yet
   * @return the Source id.
   */
  public String getSrcId(boolean pCreateIfNone);

  /**
   * If the implementation uses some path, this method appends pSrcId as if it
   * were a valid path name on the local file system. It guarantees that the file
   * path can be used (typically invalid filesystem path names are encoded). This
   * method MAY encode the path to better fit the "physical tree" (with sub
   * folders named from the id for example). The method SHOULD compress the id
   * with reasonable break.<br/>
   * For example, on a proxy using 2 level of pid, for a publication srcid "pid://_fr:monlo-1.0:SCOL0_PUBLI", the
   * method should append '_fr/monlo-1.0/SCOL0_PUBLI'.<br/>
   * On flat system, it will simply append '_fr:monlo-1.0:SCOL0_PUBLI'
   *
   * @param pBufToAppend
   *        the appendable on which the string must be appended
   * @param pSrcId
   *        the Source id.
   * @param pSplitInSubFolders
   *        if certain ids can result in the creation of many resources (for
   *        example a sequence of id 'id:0', 'id:1', out of 1,2 or more level of
   *        indirection that can split/compact the id. This only worth on system
   *        where the id can use a path.
   * @return pBufToAppend.
   */
  public Appendable appendSrcIdAsSafeFsPath(Appendable pBufToAppend, String pSrcId, boolean pSplitInSubFolders);

  /**
   * The same method as {@link #appendSrcIdAsSafeFsPath(Appendable, String, boolean)} but directly on the scId for
   * ISrcNode that manage an InternalId
   *
   * @param pBufToAppend
   *        the appendable on which the string must be appended
   * @param pScId
   *        the Source id.
   * @param pSplitInSubFolders
   *        if certain ids can result in the creation of many resources (for
   *        example a sequence of id 'id:0', 'id:1', out of 1,2 or more level of
   *        indirection that can split/compact the id. This only worth on system
   *        where the id can use a path.
   * @return pBufToAppend.
   */
  public Appendable appendScIdAsSafeFsPath(Appendable pBufToAppend, String pScId, boolean pSplitInSubFolders);

}
