/*
 * Runs SSADGen end to end and checks its log against the generated graph file. The main test calls
 * main in-process, reads the matrix back with GraphGeneratorTest's helpers, and compares the
 * logged adjacency listing and shortest-path table with the matrix and with distances it computes
 * on its own. The other tests run SSADGen as a child JVM in the temporary folder to check the help
 * flag and the default file names. They also capture System.out to check the message printed for a
 * graph file that cannot be opened.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SSADGenTest
 {
  @TempDir
  Path dir;

  @Test
  void writesAdjacencyListsAndShortestPathsOfTheGeneratedGraph() throws Exception
   {
    Path graph = dir.resolve("g.txt"), log = dir.resolve("log.txt");
    SSADGen.main(new String[] {graph.toString(), log.toString()});

    int[][] m = GraphGeneratorTest.readMatrix(graph);
    int n = m.length;
    int start = GraphGeneratorTest.headerValue(graph, 1);
    List<String> lines = Files.readAllLines(log);
    // Every log line starts with a two-character bracketed label and two spaces, such as "[ 7]  "
    // or "[42]  ".
    for (String line : lines)
      assertTrue(line.matches("\\[[ \\d]\\d\\]  .*"), line);

    // Adjacency listing: lines 2 .. n+1 hold each row's edges in column order.
    Pattern edge = Pattern.compile("(\\d+):\\s*(\\d+)");
    for (int row = 0; row < n; row++)
     {
      // Dropping the six-character label leaves "row | successors". The -1 limit keeps an empty
      // successor field, so a row without edges still has cells[1].
      String[] cells = lines.get(2 + row).substring(6).split("\\|", -1);
      assertEquals(row, Integer.parseInt(cells[0].trim()));
      StringBuilder expected = new StringBuilder(), listed = new StringBuilder();
      for (int col = 0; col < n; col++)
        if (m[row][col] > 0) expected.append(col).append(':').append(m[row][col]).append(' ');
      // Both sides are reduced to "col:weight " tokens, so log spacing is ignored, but the listed
      // order must match column order.
      Matcher e = edge.matcher(cells[1]);
      while (e.find()) listed.append(e.group(1)).append(':').append(e.group(2)).append(' ');
      assertEquals(expected.toString(), listed.toString(), "row " + row);
     }

    // Independent shortest distances (Bellman-Ford on the matrix).
    long inf = Long.MAX_VALUE / 2;
    long[] dist = new long[n];
    java.util.Arrays.fill(dist, inf);
    dist[start] = 0;
    // With nonnegative weights no shortest path needs more than n-1 edges, so n rounds of relaxing
    // every positive cell settle all distances. inf is half of Long.MAX_VALUE, so inf plus a
    // weight cannot overflow.
    for (int round = 0; round < n; round++)
      for (int u = 0; u < n; u++)
        for (int v = 0; v < n; v++)
          if (m[u][v] > 0 && dist[u] + m[u][v] < dist[v]) dist[v] = dist[u] + m[u][v];

    // The table must follow the adjacency listing, which ends on line n+1. Its column titles are
    // three lines below the header, and its n rows start five lines below.
    int header = lines.indexOf("[ 0]  Start vertex is: " + start);
    assertTrue(header > n + 1, "start vertex header");
    assertEquals("[ 0]  Dest | Weight | Path", lines.get(header + 3));
    List<String> rows = lines.subList(header + 5, lines.size());
    assertEquals(n, rows.size());
    for (int v = 0; v < n; v++)
     {
      String[] cells = rows.get(v).substring(6).split("\\|", -1);
      assertEquals(v, Integer.parseInt(cells[0].trim()));
      // An unreachable vertex must be printed as inf and has no path to check.
      if (dist[v] == inf)
       {
        assertEquals("inf", cells[1].trim(), "vertex " + v);
        continue;
       }
      assertEquals(dist[v], Long.parseLong(cells[1].trim()), "vertex " + v);
      // Walks the listed vertices from the start, requiring each step to be an edge and summing
      // the weights. The start itself is not listed, and its path field may be empty, which is why
      // empty tokens are skipped.
      int at = start, sum = 0;
      for (String next : cells[2].trim().split("\\s+"))
       {
        if (next.isEmpty()) continue;
        int w = Integer.parseInt(next);
        assertTrue(m[at][w] > 0, "edge " + at + "->" + w);
        sum += m[at][w];
        at = w;
       }
      assertEquals(v, at, "path of " + v + " ends there");
      assertEquals(dist[v], sum, "path weight of " + v);
     }
   }

  @Test
  void helpPrintsUsageAndWritesNoFile() throws Exception
   {
    String out = runJava("-help");
    assertTrue(out.startsWith("To generate test data: java -jar SSADgen <data file name> <log file name>"), out);
    // Help must leave the temporary folder, the child's working directory, empty.
    assertEquals(0, dir.toFile().list().length);
   }

  @Test
  void noArgumentsWritesTheDefaultFilesInTheCurrentFolder() throws Exception
   {
    runJava();
    // Without arguments, Graph.txt and profSSADResults.txt are written relative to the working
    // directory.
    assertTrue(Files.size(dir.resolve("Graph.txt")) > 0);
    assertTrue(Files.readString(dir.resolve("profSSADResults.txt")).contains("Start vertex is: "));
   }

  @Test
  void graphFileInMissingFolderIsReportedAndNoLogIsWritten() throws Exception
   {
    Path graph = dir.resolve("missing").resolve("g.txt"), log = dir.resolve("log.txt");
    PrintStream saved = System.out;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // System.out is swapped for a capturing stream and restored in finally, so later output is not
    // lost even if main throws.
    System.setOut(new PrintStream(captured, true));
    try
     {
      SSADGen.main(new String[] {graph.toString(), log.toString()});
     }
    finally
     {
      System.setOut(saved);
     }
    assertEquals("Could not open file " + graph, captured.toString().trim());
    // The failure is printed rather than thrown, and no log file is created.
    assertFalse(Files.exists(log));
   }

  /** Run SSADGen as a child java process in the temporary folder and return what it prints. */
  private String runJava(String... args) throws Exception
   {
    // Uses the test JVM's own java executable and class path so SSADGen and its dependencies
    // resolve in the child.
    List<String> cmd = new java.util.ArrayList<>(List.of(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), "SSADGen"));
    cmd.addAll(List.of(args));
    // Merging stderr into stdout lets one read collect all output. Reading to the end before
    // waitFor keeps the child from blocking on a full pipe.
    Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    // A nonzero exit code fails the test with the child's output as the message.
    assertEquals(0, p.waitFor(), out);
    return out;
   }
 }
