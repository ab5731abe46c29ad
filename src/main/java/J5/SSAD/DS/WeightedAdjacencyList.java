package J5.SSAD.DS;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/*****************************************************************************************************************
 * Construct an edge-weighted directed graph implemented as an array of linked lists. 
 */
public class WeightedAdjacencyList
 {

    /*****************************************************************************************************************
     * Class to represent the list of edges for the graph.
     */
  public class EdgeList
   {
    /* 
     * We want to keep a list of edges, each with a weight representing cost. 
     * We are going to use the edge list as an array of linked lists.
     */

    Edge first = null;    // Pointer to first element of the edge list
    /**
     * Tail pointer, so appending needs no second walk. It is null exactly when first is null.
     */
    Edge last = null;
    
    /**
     * Construct an empty edge list.
     */
    public EdgeList()
     {
      first = null;
     }

    /**
     * Add edge to the end of the list, keeping the successors in the order in which they are added. An edge whose
     * successor is already in the list is not added.
     * 
     * @param e the edge, which is (successor, weight)
     * @return True if we add the edge to the list; false if we don't add the edge.
     */
    public boolean addEdge(Edge e)
     {
    	  // The whole list is scanned first. A second edge to the same successor is rejected and
    	  // the first weight is kept, so adding (4, 10) then (4, 3) leaves weight 10.
    	  Edge cur = first;
    	  while(cur != null)
    	  {
    		  if(cur.Successor() == e.Successor())
    			  return false;
    		  cur = cur.next;
    	  }
    	  if(first == null)
    	  {
    		  last = e;
    		  first = e;
    	  }
    	  else
    	  {
    		  // Appending at the tail keeps successors in insertion order, which is the order
    		  // writeNeighborList prints them.
    		  last.next = e;
    		  last = e;
    	  }
    	  
    	  return true;
     }

    /**
     * Does the edge list contain an edge for the successor parameter value. If there is no such edge, return null.
     * 
     * @param successor The successor of the edge we are seeking.
     * @return Pointer to Edge from src to successor, or null if there is none.
     */
    public Edge hasEdge(int successor)
     {
    	Edge cur = first;
    	while(cur!=null)
    	{
    		// Returns the first match. addEdge ensures there is at most one.
    		if(cur.successor == successor)
    			return cur;
    		cur = cur.next;
    	}
    	return null;
     }

    /**
     * Return the number of successors in our List.
     * 
     * @return Length of list.
     */
    public int length()
     {
    	// Counts by walking the list, so each call costs time proportional to its length. numEdges
    	// calls this once per vertex.
    	int len = 0;
    	Edge cur = first;
    	while(cur != null)
    	{
    		len++;
    		cur = cur.next;
    	}
    	return len;
     }
    
    /**
     * Total weight of list elements.
     * @return sum of the edge weights
     */
		public int weight() 
		{
			int sum = 0;
			Edge cur = first;
	    while (cur != null )
	    {
	    	sum += cur.weight;
	    	cur = cur.next;
	    }
			return sum;
		}
		
		/**
     * Return the list of edges for a vertex as a string.
     */
    public String toString()
     {
      Edge p = first;
      String ret = new String();
      while (p != null)
       {
        // Each edge takes 9 characters: 5 for the successor, the colon, and 3 for the weight.
        ret += String.format("%5d:%3d", p.successor, p.weight);
        p = p.next;
       }
      return ret;
     }    
   }

    
  /**
   * Index i holds the out-edges of vertex i. The size is set at construction, so vertex numbers
   * run from 0 to numVertices - 1.
   */
  private Vector<EdgeList> Base; // Our array of neighbor lists, one per vertex

    /**
     * Construct the weighted adjacency list.
     * 
     * @param numVertices Number of vertices in the list.
     */
  public WeightedAdjacencyList(int numVertices)
   {
    // A capacity increment of 0 makes the Vector double its capacity if it ever grows.
    Base = new Vector<EdgeList>(numVertices, 0);
    for(int i=0;i<numVertices;i++)
    	Base.add(new EdgeList());
   }

    /**
     * Number of vertices in the adjacency list.
     * 
     * @return vertex count.
     */
  public int numNodes()
   {
    return Base.size();
   }

    /**
     * Number of edges in the adjacency list.
     * 
     * @return Edge count.
     */
  public int numEdges()
   {
    int total = 0;
    for(int i=0;i<Base.size();i++)
    	total += Base.elementAt(i).length();
    return total;
   }

    /**
     * Return true if there is an edge (src, dest).
     * 
     * @param src The start vertex.
     * @param dest The destination vertex.
     * @return true if there is an edge from src to dest, false if there is no such edge.
     */
  public boolean hasEdge(int src, int dest)
   {
    if (src >= Base.size()) // There is no such vertex
      return false;
    if (dest >= Base.size())
      return false;
    // Now search for the edge
    if (Base.elementAt(src).hasEdge(dest) != null)
      return true;
    else
      return false;
   }

    /**
     * Add edge (src, dest, weight) to our adjacency list. Does not add parallel edges.
     * 
     * @param src The starting vertex.
     * @param dest The ending vertex.
     * @param weight Cost of the edge.
     * @return true if we successfully add edge (src, dest, weight); false if a vertex is out of range or there is
     *         already an edge (src, dest).
     */
  public boolean addEdge(int src, int dest, int weight)
   {
    if (src >= Base.size())    // Source beyond end of adjacency list
      return false;
    if (dest >= Base.size())
      return false;
    // Returns false for an out-of-range vertex and for an existing (src, dest) pair. In the second
    // case the existing weight stays.
    return Base.elementAt(src).addEdge(new Edge(dest, weight));
   }

    /**
     * Return the weight of edge (src, dest). If either vertex is not in range, or there is no such edge, return MAX INT.
     * 
     * @param src The source vertex.
     * @param dest The destination vertex.
     * @return The cost of edge (src, dest).
     */
  public int Weight(int src, int dest)
   {
    // Integer.MAX_VALUE doubles as "no edge", so callers that add this to a distance must confirm
    // the edge exists first.
    if (src >= Base.size())    // Source beyond end of adjacency list
      return Integer.MAX_VALUE;
    if (dest >= Base.size())
      return Integer.MAX_VALUE;
    Edge e = null;
    for (e = Base.elementAt(src).first; e != null; e = e.next)
      if (e.successor == dest) return e.weight;
    return Integer.MAX_VALUE;
   }

    /**
     * Write a single neighbor list to the file.
     * 
     * @param writer The output file
     * @param node The node we are looking at.
     */
  public void writeNeighborList(FileWriter writer, int node) throws IOException
   {
    // An out-of-range node writes nothing, not even a line break.
    if (node >= Base.size()) return;
    	// Write the neighbor list
      writer.write(String.format("%5d |", node));
      for(Edge e = Base.get(node).first;e!=null;e=e.next)
      	writer.write(String.format("%5d:%3d", e.successor, e.weight));
      writer.write("\n");
    }

    /**
     * Write the entire graph represented by the adjacency list. The graph is written as a sequence of adjacency lists
     * for the nodes in the graph.
     * 
     * @param out the file we are writing.
     * @throws IOException
     */
  public void writeGraph(FileWriter out) throws IOException
   {
	  if(Base.size() == 0)
	  {
		  writePoints(out, 0);
		  out.write("Graph is empty.\n");
		  return;
	  }
	  // Spreads 200 points over the rows. With 15 vertices, rowPoints is 13 and extraPoints is 5,
	  // giving 18, 17, 16, 15, 14, then 13 for the rest.
	  int rowPoints = 200 / Base.size();		//points per row
	  int extraPoints = 200 - (rowPoints * Base.size());
	  
	  writePoints(out, 0);
	  out.write("Node  | Successors\n");
	  writePoints(out, 0);
	  out.write("----------------------------------------------------------------------\n");
	  for(int i=0;i<Base.size();i++)
	  {
		  writePoints(out, rowPoints + extraPoints);
		  extraPoints = (extraPoints > 0) ? extraPoints - 1 : 0;
		  writeNeighborList(out, i);
	  }
    }
  
  /**
   * Same "[nn]  " format as GraphGenerator.writePoints. Capping at 99 keeps the prefix 6
   * characters wide.
   */
  private void writePoints(FileWriter out, int points)
  {
  	if(points > 99)
  		points = 99;

  	try
     {
      out.write(String.format("[%2d]  ", points));
     }
    catch (IOException e)
     {
     }
  }
 }
