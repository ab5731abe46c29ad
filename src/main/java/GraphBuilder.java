import J5.SSAD.DS.WeightedAdjacencyList;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Scanner;

/*****************************************************************************************************************
 * A static class that provides a function to build a weighted adjacency list from the adjacency matrix in a file.
 */
public class GraphBuilder
{
  public static int startVtx = 0; // The start vertex

  /**
   * Read a weighted adjacency matrix from a file and construct the weighted adjacency list. Each line of input file
   * after the header represents a row of the adjacency matrix.
   * 
   * @param source the file to read
   * @return a weighted adjacency list containing the graph
   * @throws IOException if the file could not be read
   */
  public static WeightedAdjacencyList buildGraph(RandomAccessFile source) throws IOException
  {
    // The header is the one GraphGenerator writes. The text after the last colon is the count, so
    // "Number of vertices: 18" creates 18 empty lists.
    String[] parts = source.readLine().split(":");	//get number of nodes
	WeightedAdjacencyList adjList =
    	new WeightedAdjacencyList(Integer.parseInt(parts[parts.length - 1].trim()));
    
    parts = source.readLine().split(":");	//parse the start vertex
    startVtx = Integer.parseInt(parts[parts.length - 1].trim());
    // Skips the blank line, the column-number header and the dashed rule that come before the
    // first matrix row.
    source.readLine(); source.readLine(); source.readLine();	//skip next 3 lines
    String line = source.readLine();
    Scanner s = null;
    // Rows are assigned in file order. The row number printed at the start of each line is read
    // but not used.
    int nodeNum = 0;//Counts the matrix rows read so far, i.e. the current source node
    int weight;
    while (line != null)//Essentially equivalent to "while there's stuff left to read"
    {
    	s = new Scanner(line);
    	s.nextInt();	//Skip the row number
    	s.next();//Skip the bar
    	for(int i = 0; i < adjList.numNodes(); i++)
    	{
    		weight = s.nextInt();
    		// A zero entry is the generator's marker for no edge.
    		if (weight > 0)
    		{
    			adjList.addEdge(nodeNum, i, weight);
    		}
    	}//End for
    	line = source.readLine();
    	nodeNum++;
    }//end while
    s.close();
    return adjList;
  }
}
