package J5.SSAD.DS;

/*****************************************************************************************************************
 * Define the edge used in the edge list.
 */

//An edge class whose instances are used in a list that contains the neighbors of each node.
//Each edge stores the successor node, the cost of going to it, and the next edge in the list.
public class Edge 
{
	int successor;
	int weight;
	/**
	 * Set by EdgeList.addEdge when another edge is appended after this one. Edges stored in the
	 * path Vectors keep it null.
	 */
	Edge next;
	
	/*****************************************************************************************************************
	 * Construct a new edge to the given successor.
	 * @param dest Edge successor.
	 * @param wt Edge weight.
	 */
	public Edge(int dest, int wt)
    {
		successor = dest;
		weight = wt;
		next = null;
    }
	
	/*****************************************************************************************************************
	 * Identifier of the successor vertex.
	 */
	public int Successor() { return successor; }

	/*****************************************************************************************************************
	 * Weight of this edge.
	 */
	public int Weight() { return weight;}
	
	/*****************************************************************************************************************
	 * Next edge in the list.
	 */
	public Edge Next() { return next; }
	
	/*****************************************************************************************************************
	 * Convert an edge to a string representation.
	 */
	public String toString()
	{
		// Produces "successor:weight", for example "7:42", without the padding EdgeList.toString
		// uses.
		return (successor + ":" + weight);
	}
}//end class Edge
