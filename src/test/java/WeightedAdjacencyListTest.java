/*
 * Checks WeightedAdjacencyList's edge rules and its text output. The write helper sends writeGraph
 * to a file in the temporary folder and returns its lines, which the output tests compare with the
 * expected layout, point labels and empty-graph message.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import J5.SSAD.DS.WeightedAdjacencyList;

class WeightedAdjacencyListTest
 {
  @TempDir
  Path dir;

  @Test
  void refusesParallelAndOutOfRangeEdges()
   {
    WeightedAdjacencyList g = new WeightedAdjacencyList(5);
    assertTrue(g.addEdge(1, 4, 10));
    // A second edge between the same ordered pair is refused and the first weight is kept.
    assertFalse(g.addEdge(1, 4, 3));
    assertEquals(10, g.Weight(1, 4));
    assertFalse(g.addEdge(5, 0, 1));
    assertFalse(g.addEdge(0, 5, 1));
    assertFalse(g.hasEdge(1, 5));
    assertEquals(1, g.numEdges());
    // A missing edge and an out-of-range vertex both report Integer.MAX_VALUE as the weight.
    assertEquals(Integer.MAX_VALUE, g.Weight(4, 1));
    assertEquals(Integer.MAX_VALUE, g.Weight(1, 5));
   }

  @Test
  void writeGraphSpreads200PointsOverTheRows() throws Exception
   {
    WeightedAdjacencyList g = new WeightedAdjacencyList(15);
    g.addEdge(0, 3, 7);
    g.addEdge(0, 1, 42);
    List<String> lines = write(g);
    // Two header lines precede one line per vertex, so 15 vertices give 17 lines.
    assertEquals(17, lines.size());
    assertEquals("[ 0]  Node  | Successors", lines.get(0));
    // Successors appear in insertion order, 3 before 1, rather than sorted.
    assertEquals("[18]      0 |    3:  7    1: 42", lines.get(2));
    // Row labels fall by one from 18 over the first five rows and stay at 13 for the rest.
    int[] expected = {18, 17, 16, 15, 14, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13};
    for (int i = 0; i < 15; i++)
      assertEquals(expected[i], Integer.parseInt(lines.get(2 + i).substring(1, 3).trim()), "row " + i);
   }

  @Test
  void writeGraphOfNoVerticesSaysEmpty() throws Exception
   {
    assertEquals(List.of("[ 0]  Graph is empty."), write(new WeightedAdjacencyList(0)));
   }

  private List<String> write(WeightedAdjacencyList g) throws Exception
   {
    Path file = dir.resolve("graph.txt");
    try (FileWriter out = new FileWriter(file.toFile()))
     {
      g.writeGraph(out);
     }
    return Files.readAllLines(file);
   }
 }
