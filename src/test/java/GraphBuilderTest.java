/*
 * Checks that GraphBuilder.buildGraph turns a text graph file into a weighted adjacency list. The
 * file has a vertex-count header, a start-vertex header, a blank line, a column header, a rule
 * line, and one "row | weights" line per vertex; each nonzero cell becomes a directed edge from
 * row to column.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import J5.SSAD.DS.WeightedAdjacencyList;

class GraphBuilderTest
 {
  @Test
  void buildsTheMatrixEdgesAndReadsTheStartVertex(@TempDir Path dir) throws Exception
   {
    Path graph = dir.resolve("g.txt");
    Files.writeString(graph, "Number of vertices: 3\n"
        + "Start vertex:       2\n"
        + "\n"
        + "         0    1    2\n"
        + "-------------------\n"
        + "  0 |    0    5    0\n"
        + "  1 |    0    0   99\n"
        + "  2 |    1    7    0\n");
    WeightedAdjacencyList g;
    try (RandomAccessFile in = new RandomAccessFile(graph.toFile(), "r"))
     {
      g = GraphBuilder.buildGraph(in);
     }
    // The start vertex is read from a static field after buildGraph returns.
    assertEquals(2, GraphBuilder.startVtx);
    assertEquals(3, g.numNodes());
    // Only the four nonzero cells (5, 99, 1, 7) become edges; the zero cells, diagonal included,
    // add none.
    assertEquals(4, g.numEdges());
    assertEquals(5, g.Weight(0, 1));
    assertEquals(99, g.Weight(1, 2));
    assertEquals(1, g.Weight(2, 0));
    assertEquals(7, g.Weight(2, 1));
    assertFalse(g.hasEdge(0, 2));
    assertFalse(g.hasEdge(1, 0));
   }
 }
