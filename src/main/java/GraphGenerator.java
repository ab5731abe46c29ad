import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/****************************************************************************************
 * Construct an adjacency matrix and write it to a file, then supply the start node.
 * 
 * The graph is constructed by creating a random adjacency matrix first. Then we add edges to
 * guarantee the conditions described below exist. Finally, we write the matrix as text to
 * the named file.
 * 
 */
public class GraphGenerator
 {
  private static final int MINWT = 1;    		// minimum edge weight
  private static final int MAXWT = 99;    	// maximum edge weight
  private static final int NOEDGE = 0;    	// value in matrix for missing edge

  /**
   * Chance that a matrix entry gets an edge. With 15 to 25 vertices this averages about 2 to 4
   * out-edges per row.
   */
  private static final double DENSITY = .15;    	// edge density
  private static final int MINSTARTNBORS = 4;    // minimum number of start vertex out-neighbors

  private Random Source = null;    // Random number generator

  private int startVertex = 0;    // Start vertex index

    /**
     * Generate an adjacency matrix and write an adjacency matrix text representation to the 
     * named file.  We also determine the starting node.
     * 
     * The matrix is generated and then edges are added as needed so that:
     * 
     * The start vertex has at least MINSTARTNBORS distinct out-neighbors.
     * Every vertex has at least one neighbor (in or out).
     * 
     * @return the number of vertices
     * @throws IOException if the file cannot be opened or written
     */
  public int generateGraph(String dataFilename) throws IOException
   {
    /* 
     * Generate a file that holds an adjacency matrix.  
     * 
     * First we generate a set of edges for the graph by creating an adjacency matrix.    
     * The matrix is created as follows: Each entry has a value between 1 and 99 with 
     * probability .15.  
     * Entry (i, i) is 0 (no self-edges). After that we add edges as needed to guarantee
     * the definition of the graph and then we write the adjacency matrix to a file.
     * 
     */
    FileWriter outf = new FileWriter(dataFilename);    // The output file

    // Seeding with the clock makes each run different. Two runs in the same millisecond produce
    // the same graph.
    Source = new Random(System.currentTimeMillis());    // Init the random number generator
    // Randomly select the number of vertexes 15 <= #vertex <= 25
    //
    int numVtx = 15 + Math.abs(Source.nextInt()) % 11;
    // The start vertex is drawn from 0 to numVtx - 1.
    int startVtx = Math.abs(Source.nextInt()) % numVtx;

    startVertex = startVtx;

    // Sized for the largest possible count, 25, so every numVtx fits. Only the top-left numVtx by
    // numVtx block is used.
    int matrix[][] = new int[25][25];

    // Generate matrix of random values according to the density.  Zero the diagonal
    for (int row = 0; row < numVtx; row++)
     {
      for (int col = 0; col < numVtx; col++)
       {
        int newweight;		    // Weight to set into the matrix

        // Weights are MINWT plus a remainder 0..98, so they run from 1 to 99 and are never NOEDGE.
        if (makeEdge())
          newweight = MINWT + Math.abs(Source.nextInt()) % MAXWT;
        else newweight = NOEDGE;
        matrix[row][col] = newweight;
       }

      // Zeroing after the row is filled overwrites any self-edge the random draw produced.
      matrix[row][row] = NOEDGE;    // Zero the diagonal
     }

    // A vertex with no entry in either its row or its column gets one edge to a random other
    // vertex.
    for (int v = 0; v < numVtx; v++)    // Make sure every vertex has a neighbor
     {
      boolean noNeighbor = true;
      for (int y = 0; noNeighbor && y < numVtx; y++)
        if (matrix[v][y] != NOEDGE) noNeighbor = false;
      for (int x = 0; noNeighbor && x < numVtx; x++)
        if (matrix[x][v] != NOEDGE) noNeighbor = false;
      if (noNeighbor)
       {
        int neighbor = Math.abs(Source.nextInt()) % numVtx;
        // Stepping to the next index, wrapping at numVtx, keeps the neighbor distinct from v.
        if (neighbor == v) neighbor = (neighbor + 1) % numVtx;
        int iwt = MINWT + (Math.abs(Source.nextInt()) % MAXWT);
        // The start vertex always gets an out-edge so it can reach something. Other vertices get
        // either direction with equal chance.
        if ((v == startVtx) || (Math.abs(Source.nextInt()) % 2 == 0))
          matrix[v][neighbor] = iwt;
        else matrix[neighbor][v] = iwt;
       }
     }

    // Add edges from start node so that it has MINSTARTNBORS distinct successors
    int nborCount = 0;        // Number of neighbors of start vertex
    for (int i = 0; i < numVtx; i++)
     {
      if (matrix[startVtx][i] != NOEDGE) nborCount++;
     }
    // Adds edges to the lowest-numbered vertices that are not yet successors until MINSTARTNBORS
    // is reached. This always ends because numVtx is at least 15.
    for (int i = 0; nborCount < MINSTARTNBORS; i++)
     {
      if ((startVtx != i) && (matrix[startVtx][i] == NOEDGE))
       {
        matrix[startVtx][i] = MINWT + Math.abs(Source.nextInt()) % MAXWT;
        nborCount++;
       }
     }

    // Write the adjacency matrix to the file.
    try
     {
      // GraphBuilder.buildGraph depends on this layout: two "label: value" lines, three lines it
      // skips, then one row per vertex.
      outf.write(String.format("Number of vertices: %d\n", numVtx));
      outf.write(String.format("Start vertex:       %d\n", startVtx));
      outf.write("\n");
      outf.write("     ");
      for (int col = 0; col < numVtx; col++)
        outf.write(String.format("%5d", col));
      outf.write("\n");
      outf.write("----");
      for (int col = 0; col < numVtx; col++)
        outf.write("-----");
      outf.write("\n");
      for (int row = 0; row < numVtx; row++)
       {
        // The row prefix is 5 characters wide, matching the 5-space indent before the column
        // numbers.
        outf.write(String.format("%3d |", row));
        for (int col = 0; col < numVtx; col++)
          outf.write(String.format("%5d", matrix[row][col]));
        outf.write("\n");
       }
      outf.close();
     } catch (IOException e)
     {
      throw e;
     } catch (Exception e)
     {
     }

    return numVtx;
   }

    /**
     * Specify the start vertex.
     * 
     * @return the start vertex for the graph we generated
     */
  public int startVertex()
   {
    return startVertex;
   }

    /**
     * Return true when we should add an edge to the adjacency matrix.
     */
  private boolean makeEdge()
   {
    return (Source.nextDouble() <= DENSITY);
   }

    /**
     * Write a point value label to the file.
     * 
     * @param out the output stream we are writing to
     * @param points the point value to write, capped at MAXWT
     */
  public static void writePoints(FileWriter out, int points)
   {
    // Capping at 99 keeps the number two digits wide, so the label prefix has a fixed width.
    if (points > MAXWT) points = MAXWT;
    try
     {
      out.write(String.format("[%2d]  ", points));
     } catch (IOException e)
     {
     }
   }
 }
