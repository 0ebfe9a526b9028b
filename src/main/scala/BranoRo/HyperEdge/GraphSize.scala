package BranoRo.HyperEdge

/** What a node and an edge of a given rank weigh when a digram's savings are reckoned */
trait GraphSize {
  def nodeSize: Int
  def edgeSize(rank: Int): Int
}

/** A node weighs 1; an edge weighs 1 for its label plus 1 for each node it attaches */
object StandardSizes extends GraphSize {
  def nodeSize = 1
  def edgeSize(rank: Int) = 1 + rank
}
