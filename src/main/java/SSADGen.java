import J5.SSAD.DS.Edge;
import J5.SSAD.DS.WeightedAdjacencyList;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/*****************************************************************************************************************
 * Define a data file where we can find a weighted graph, run the SSAD algorithm, and write the paths.
 * <p>
 * The program makes the needed data file and runs Dijkstra's algorithm. The output file contains the adjacency
 * lists of the graph followed by the total weight and path to every destination vertex.
 */
public class SSADGen
 {
  /*****************************************************************************************************************
   * Read input, call Dijkstra's, write results.
   * @param args Optional data file name and log file name, or -help.
   */
  public static void main(String[] args) throws IOException
   {
  	String graphFile = null;		//name of file containing the graph
  	String logFile = null;	//name of file to store results

    // Interpret the user input.
    // If supplied, there are two arguments: The first is an input file (containing the graph)
    // and the second is a log report file.  If you don't provide the arguments, I'm going to
    // use some defaults.
    if (args.length == 2)
     {
      graphFile = args[0];
      logFile = args[1];
     }
    else if (args.length == 1 && args[0].equals("-help"))
     {
      System.out.println("To generate test data: java -jar SSADgen <data file name> <log file name>\n");
      return;
     }
    else
     {
      // Reached with no arguments, with one argument other than -help, or with three or more
      // arguments.
      graphFile = "Graph.txt";    // Use defaults.
      logFile = "profSSADResults.txt";
     }

    // Generate a graph and write it to the file specified
    GraphGenerator gg = new GraphGenerator();
    try
     {
      gg.generateGraph(graphFile);
     } catch (IOException e)
     {
      System.out.println("Could not open file " + graphFile);
      return;
     }

    // Here we read the graph we generated so as to make sure it all works properly.
    File infile = new File(graphFile);
    if (!infile.exists())
     {
      System.out.println("Could not open file " + graphFile);
      return;
     }

    RandomAccessFile input = null;    // Graph input file
    try
     {
      input = new RandomAccessFile(infile, "r");
     } catch (FileNotFoundException e)
     {
      System.out.println("Could not find file " + graphFile);
      return;
     }

    FileWriter out = null;    // Output file
    try    // Also open an output file for the results.
     {
      out = new FileWriter(logFile);
     } catch (IOException e)
     {
      System.out.println("Could not open file " + logFile);
      // The input file is already open and must be closed before leaving.
      input.close();
      return;
     }

    WeightedAdjacencyList graph = null;    // Weighted adjacency list representation
    try    // Build the adjacency list for our distance method
     {
      graph = GraphBuilder.buildGraph(input);
     } catch (IOException e)
     {
      System.out.println("Caught an IOException while building graph.");
      input.close();
      out.close();
      return;
     }
    input.close();
    // Write the graph at the beginning of the output file.
    // This graph can be compared to the graph created by GraphGenerator.
    try
     {
      graph.writeGraph(out);
      GraphGenerator.writePoints(out, 0);
      out.write("\n");
     } catch (IOException e)
     {
      System.out.println("Caught an IOException while building graph.");
      out.close();
      return;
     }

    // Get the start vertex and run the shortest paths algorithm. Then we write
    // the resulting paths to the output file.
    int start = gg.startVertex();
    // Starts empty with capacity for one entry per vertex. DijkstraSSAD appends exactly one path
    // per vertex, so this must be empty when passed in.
    Vector<Vector<Edge>> paths =
        new Vector<Vector<Edge>>(graph.numNodes(), 0);    // Output of shortest path algorithm
    // Uses the generator's start vertex. GraphBuilder.startVtx holds the same value, parsed from
    // the file header.
    DijkstraSSAD(graph, start, paths);    // Run the shortest paths algorithm
    try
     {
      writePaths(out, start, paths);
     } catch (IOException e)
     {
      System.out.println("Caught an IOException while writing paths.");
      out.close();
      return;
     }
    out.close();
    return;
   }

  /**
   * Compute the shortest path from the start vertex (startIndex) to all other vertices in the graph, with result stored at
   * the location indexed by the vertex number in path.  Unreachable vertices have an empty path.
   * 
   * @param graph the graph to process.
   * @param startIndex the start vertex
   * @param path output set of paths for all vertices.
   */
  private static void DijkstraSSAD(WeightedAdjacencyList graph, int startIndex,
      Vector<Vector<Edge>> path)
   {
    int nnodes = graph.numNodes();
    boolean[] done = new boolean[nnodes];
    int[] distance = new int[nnodes];
    for (int i = 0; i < nnodes; i++)
     {
      // MAX_VALUE marks a vertex as not yet reached. minDistance never picks such a vertex because
      // it requires a strictly smaller distance.
      distance[i] = Integer.MAX_VALUE;
      done[i] = false;
      path.add(new Vector<Edge>());		//add an empty path for every vertex
     }
    distance[startIndex] = 0;
    // Every path begins with a (start, 0) entry. writePaths skips that entry, so the start vertex
    // shows weight 0 and an empty path.
    path.elementAt(startIndex).add(new Edge(startIndex, 0));		//Create a path to start
    
    // At most nnodes rounds, each finalizing one vertex.
    for (int i = 0; i < nnodes; i++)
     {
    	//unvisited vertex closest to start
      int u = minDistance(distance, done);
      //no reachable unvisited vertex remains
      if(u == Integer.MAX_VALUE)
    	  return;
      for (int v = 0; v < nnodes; v++)
       {
    	  // Testing hasEdge first matters. Weight returns Integer.MAX_VALUE for a missing edge,
    	  // and adding that to distance[u] would overflow.
    	  if(graph.hasEdge(u, v))
    	  {
    		  int alt = distance[u] + graph.Weight(u, v);
        	  // All stored weights are positive, so a finalized vertex never improves and needs no
        	  // done check here.
        	  if(distance[v] > alt)
        	  {
        		  distance[v] = alt;
        		  // v's path is rebuilt as a copy of u's path plus the edge u to v. Each entry
        		  // holds the vertex reached and the weight of the edge into it. For example,
        		  // start 0 with edge 0→3 weight 5 and edge 3→7 weight 2 gives 7 the path (0,0)
        		  // (3,5) (7,2), for a total of 7.
        		  path.elementAt(v).clear();
        		  path.elementAt(v).addAll(path.elementAt(u));
        		  path.elementAt(v).add(new Edge(v, graph.Weight(u, v)));
        	  }
    	  }
       }
      done[u] = true;
     }

    return;
   }

	/*****************************************************************************************************************
	 * Look for a node in the distance array such that we have minimum distance and which hasn't been visited yet.
	 * @param distance current distance of every vertex from the start
	 * @param done which vertices have been visited
	 * @return index of that node, or Integer.MAX_VALUE if there is none
	 */
	private static int minDistance(int[] distance, boolean[] done)
 	{
		// Integer.MAX_VALUE is returned as the index when every vertex is either done or
		// unreached.
		int index = Integer.MAX_VALUE;
		int min = Integer.MAX_VALUE;
		// Ties go to the lowest index, because only a strictly smaller distance replaces the
		// current pick.
		for(int i = 0; i < distance.length; i++)
			if(!done[i] && (distance[i] < min))
			{
				index = i;
				min = distance[index];
			}
		return index;
 	}

    /**
     * Write the paths found by the shortest path algorithm, one line per destination vertex, with the total weight and
     * the vertices of the path after the start.
     * 
     * @param out The output file we are writing
     * @param start Start vertex for path search.
     * @param paths The shortest path set. This entry is either empty (meaning no path to this vertex) or a path to the
     *          vertex indicated by the index of the entry.
     */
  private static void writePaths(FileWriter out, int start, Vector<Vector<Edge>> paths)
      throws IOException
   {
    int totWt;		//total path weight
    String path;		//path
    Vector<Edge> pe;
    
    // Every line gets a bracketed point label, and header lines get 0.
    GraphGenerator.writePoints(out, 0);
    out.write("Start vertex is: "+ start + "\n");
    GraphGenerator.writePoints(out, 0);
    out.write("\n");
    GraphGenerator.writePoints(out, 0);
    out.write("       Total\n");
    GraphGenerator.writePoints(out, 0);
    out.write("Dest | Weight | Path\n");
    GraphGenerator.writePoints(out, 0);
    out.write("----------------------------------------------------------------------\n");	//70 dashes
    
    // Spreads 800 points over the rows. With 15 vertices, rowPoints is 53 and extraPoints is 5, so
    // the rows get 58, 57, 56, 55, 54, then 53 each. With 16 vertices, every row gets 50.
    int rowPoints = 800 / paths.size();		//points per row
    int extraPoints = 800 - (rowPoints * paths.size());
    
    for(int i = 0; i < paths.size(); i++)
     {
    	totWt = 0;
    	path = "";
    	pe = paths.elementAt(i);
    	GraphGenerator.writePoints(out, rowPoints + extraPoints);	//write the point label for the row
    	extraPoints = (extraPoints > 0) ? extraPoints - 1 : 0;
    	// An empty path means the start cannot reach vertex i.
    	if(pe.size() == 0)
    	 out.write(String.format("%4d |    inf |", i) + "\n");
    	else
    	 {
    		// Starting at 1 skips the (start, 0) entry, so the weight and the path list only the
    		// edges taken.
    		for(int j = 1; j < pe.size(); j++)
    		 {
    			Edge e = pe.elementAt(j);
    			//append the successor to the path String and add its weight
    			//%3d right-aligns the number in 3 columns
    			path += String.format(" %3d", e.Successor());
    			totWt += e.Weight();
    		 }
    		out.write(String.format("%4d |%7d |", i, totWt) + path + "\n");
    	 }
     }
   }
}
