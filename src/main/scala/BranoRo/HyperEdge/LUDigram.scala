package BranoRo.HyperEdge

/** Two labeled undirected hyperedges sharing nodes; (i, j) in joins: node i of the first is node j of the second */
case class LUDigram(label1: Any, arity1: Int, label2: Any, arity2: Int, joins: List[(Int, Int)]) {
  def rank: Int = arity1 + arity2 - joins.size
}
