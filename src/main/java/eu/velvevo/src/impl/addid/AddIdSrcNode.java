/*
 * Adds id support to wrapped source nodes by deriving ids straight from each node's URI.
 * getAspectForThis hands out the node itself for both id aspects, and xCreateSrcNode wraps every
 * child again with the same system. SrcFeatureIds converts between a URI and a srcId in each
 * direction.
 */
package eu.velvevo.src.impl.addid;

import com.velvevo.src.ISrcContent;
import com.velvevo.src.ISrcNode;
import com.velvevo.src.aspect.ISrcAspectDef;
import com.velvevo.src.feature.ids.IFindUriByIdAspect;
import com.velvevo.src.feature.ids.IIdAspect;
import com.velvevo.src.feature.ids.SrcFeatureIds;
import com.velvevo.src.helpers.base.SrcNodeWrapper;

import eu.velvevo.commons.util.lang.TunneledException;

import org.jetbrains.annotations.NotNull;

public class AddIdSrcNode extends SrcNodeWrapper implements IIdAspect, IFindUriByIdAspect{
  
  protected AddIdSrcSystem fSystem;

  protected AddIdSrcNode(AddIdSrcSystem pSystem, ISrcContent pSubSource) {
    super(pSubSource);
    fSystem = pSystem;
  }

  @Override
  protected Object getAspectForThis(ISrcAspectDef pDefinition) {
    if (pDefinition == IIdAspect.TYPE)
      return this;
    else if (pDefinition == IFindUriByIdAspect.TYPE)
      return this;
    return super.getAspectForThis(pDefinition);
  }

  @Override
  @NotNull
 protected ISrcNode xCreateSrcNode(@NotNull ISrcNode pSubSource) {
    // Rewrapping children keeps the id aspects available down the whole tree.
    return new AddIdSrcNode(fSystem, pSubSource);
  }

  @Override
  public String getSrcId(boolean pCreateIfNone) {
    // The id is rebuilt from the URI on every call, so pCreateIfNone changes nothing and nothing
    // is stored.
    return SrcFeatureIds.buildSrcIdFromIdValue(getSrcUri());
  }

  @Override
  public Appendable appendSrcIdAsSafeFsPath(Appendable pBufToAppend, String pSrcId, boolean pSplitInSubFolders) {
    try {
      // Appendable.append can throw IOException, rethrown unchecked through TunneledException;
      // pSplitInSubFolders is not used.
      return pBufToAppend.append(SrcFeatureIds.extractIdValueFromSrcId(pSrcId));
    } catch (Exception e) {
      throw TunneledException.wrap(e);
    }
  }

  @Override
  public Appendable appendScIdAsSafeFsPath(Appendable pBufToAppend, String pScId, boolean pSplitInSubFolders) {
   try {
      return pBufToAppend.append(pScId);
    } catch (Exception e) {
      throw TunneledException.wrap(e);
    }  }

  @Override
  public String findUriById(String pSrcId) {
    // The URI is the id value taken from pSrcId, matching how getSrcId builds ids from getSrcUri.
    return SrcFeatureIds.extractIdValueFromSrcId(pSrcId);
  }
}
