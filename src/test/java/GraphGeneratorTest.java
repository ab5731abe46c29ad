/*
 * Checks the graph file GraphGenerator writes against the properties the generated graph must
 * have, reading the file back with two helpers that SSADGenTest also uses. headerValue takes the
 * integer after the colon on one header line. readMatrix expects five lines before the matrix and
 * returns the weights row by row. The tests cover vertex count, start vertex, diagonal, weight
 * range, connectivity, an unwritable path and the capped point label.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GraphGeneratorTest
 {
  @TempDir
  Path dir;

  /** The number after the colon on header line {@code index} of a graph file. */
  static int headerValue(Path graph, int index) throws Exception
   {
    String[] parts = Files.readAllLines(graph).get(index).split(":");
    return Integer.parseInt(parts[1].trim());
   }

  /** The adjacency matrix of a graph file in the generator's layout. */
  static int[][] readMatrix(Path graph) throws Exception
   {
    List<String> lines = Files.readAllLines(graph);
    int n = headerValue(graph, 0);
    // Five lines precede the n matrix rows, so a 20-vertex file must have exactly 25 lines.
    assertEquals(5 + n, lines.size());
    int[][] m = new int[n][];
    for (int row = 0; row < n; row++)
     {
      // The bar separates the row label from the weights, and the label must equal the row index.
      String[] cells = lines.get(5 + row).split("\\|");
      assertEquals(row, Integer.parseInt(cells[0].trim()));
      m[row] = java.util.Arrays.stream(cells[1].trim().split("\\s+")).mapToInt(Integer::parseInt).toArray();
      assertEquals(n, m[row].length);
     }
    return m;
   }

  @Test
  void generatedGraphMeetsItsDefinition() throws Exception
   {
    Path graph = dir.resolve("g.txt");
    GraphGenerator gg = new GraphGenerator();
    int n = gg.generateGraph(graph.toString());
    int[][] m = readMatrix(graph);
    assertEquals(n, m.length);
    assertTrue(n >= 15 && n <= 25, "vertices " + n);
    int start = headerValue(graph, 1);
    assertEquals(start, gg.startVertex());

    int startNeighbours = 0;
    for (int v = 0; v < n; v++)
     {
      assertEquals(0, m[v][v], "diagonal " + v);
      boolean neighbour = false;
      for (int w = 0; w < n; w++)
       {
        assertTrue(m[v][w] >= 0 && m[v][w] <= 99, "weight " + m[v][w]);
        // A vertex counts as connected if an edge either leaves or enters it, so only a fully
        // isolated vertex fails.
        neighbour |= m[v][w] > 0 || m[w][v] > 0;
       }
      assertTrue(neighbour, "vertex " + v + " has a neighbour");
      if (m[start][v] > 0) startNeighbours++;
     }
    // The start vertex must have at least four outgoing edges.
    assertTrue(startNeighbours >= 4, "start out-neighbours " + startNeighbours);
   }

  @Test
  void unwritableGraphFileIsReported()
   {
    // The parent folder does not exist, so generateGraph must throw an IOException rather than
    // write elsewhere.
    Path graph = dir.resolve("missing").resolve("g.txt");
    assertThrows(java.io.IOException.class, () -> new GraphGenerator().generateGraph(graph.toString()));
   }

  @Test
  void pointLabelIsCappedAt99() throws Exception
   {
    Path file = dir.resolve("p.txt");
    try (FileWriter out = new FileWriter(file.toFile()))
     {
      GraphGenerator.writePoints(out, 7);
      GraphGenerator.writePoints(out, 150);
     }
    // Each label is two characters in brackets followed by two spaces; 7 is padded to " 7" and 150
    // is capped to 99.
    assertEquals("[ 7]  [99]  ", Files.readString(file));
   }
 }
