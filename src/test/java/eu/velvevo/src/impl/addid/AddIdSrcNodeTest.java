/*
 * Checks that AddIdSrcSystem wraps every depth of a tree in AddIdSrcNode. The wrappers still pass
 * through the sub node's own aspects and add id aspects whose source ids and uri lookups follow
 * the node uris.
 */
package eu.velvevo.src.impl.addid;

import static org.junit.Assert.*;

import com.velvevo.src.ISrcNode;
import com.velvevo.src.aspect.ISrcAspectDef;
import com.velvevo.src.aspect.SrcAspectDef;
import com.velvevo.src.feature.ids.IFindUriByIdAspect;
import com.velvevo.src.feature.ids.IIdAspect;

import example.Example.Node;

import org.junit.Test;

public class AddIdSrcNodeTest {

  @Test
  public void wrapsTheTreeAndServesIds() throws Exception {
    ISrcAspectDef<String> vMark = new SrcAspectDef<>(String.class);
    Node vRoot = new Node(null, "/");
    // Builds root, /b and /b/c.xml in one line; only the deepest node serves vMark.
    new Node(new Node(vRoot, "/b"), "/b/c.xml").fAspects.put(vMark, "sub");

    ISrcNode vWrappedRoot = new AddIdSrcSystem(vRoot).getRoot();
    assertNull(vWrappedRoot.getParent());
    ISrcNode vNode = vWrappedRoot.listChildren().get(0).listChildren().get(0);
    assertTrue(vNode instanceof AddIdSrcNode);
    // A def the wrapper does not serve itself reaches the sub node's value.
    assertEquals("sub", vNode.getAspect(vMark));
    IIdAspect vIds = vNode.getAspect(IIdAspect.TYPE);
    assertEquals("id:/b/c.xml", vIds.getSrcId(false));
    assertEquals("/b/c.xml", vNode.getAspect(IFindUriByIdAspect.TYPE).findUriById("id:/b/c.xml"));
    // The path gets the id value /b/c.xml appended after x, not the whole source id.
    assertEquals("x/b/c.xml", vIds.appendSrcIdAsSafeFsPath(new StringBuilder("x"), "id:/b/c.xml", true).toString());
    assertEquals("x12", vIds.appendScIdAsSafeFsPath(new StringBuilder("x"), "12", true).toString());
    // The parent is wrapped too, so it serves the id aspect for /b.
    assertEquals("id:/b", vNode.getParent().getAspect(IIdAspect.TYPE).getSrcId(false));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAnIdWithoutPrefix() {
    // A string without the id prefix is expected to make the lookup throw
    // IllegalArgumentException.
    new AddIdSrcSystem(new Node(null, "/")).getRoot().getAspect(IFindUriByIdAspect.TYPE).findUriById("/b/c.xml");
  }
}
