/*
 * Counts digram occurrences by visiting edges in the edge set's iteration order and pairing each
 * one with every not-yet-visited edge that shares a node with it. All other table operations are
 * forwarded to a FrequencyTable.
 */
package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import scalax.collection.edge.LHyperEdge
import scalax.collection.mutable.{Graph => MGraph}

import scala.annotation.tailrec

/** Choose edges in the iteration order of the edge set */
class RandomCounter(g: MGraph[LNode,LHyperEdge], X: GraphSize = StandardSizes, perms: Boolean = true, maxRank: Int = 0) extends DigramCounter {
  /**
   * The emptiness check is needed because the recursion starts by reading head, which throws on an
   * empty set.
   */
  def traverseEdges(): Unit = if (g.edges.nonEmpty) traverseEdgesRec(g.edges.toSet)

  @tailrec
  private def traverseEdgesRec(undone: Set[g.EdgeT]): Unit = {
    val e = undone.head
    val tail = undone-e

    for {
      n <- e.nodes
      // Because e was removed from tail, each pair is seen only once. An edge sharing two nodes
      // with e passes this filter once per shared node.
      f <- n.edges withFilter (tail(_))
    } ft.countFrequency(f.toOuter, e.toOuter)

    if (tail.nonEmpty) traverseEdgesRec(tail)
  }

  val ft = new FrequencyTable(g,X,perms,maxRank)


  // FrequencyTable functions
  def clear = ft.clear
  def prioClear = ft.prioClear
  def getMostSavingDigram = ft.getMostSavingDigram
  def getMostFrequentDigram = ft.getMostFrequentDigram
  def digramFrequencies = ft.digramFrequencies
  def decreaseFreq(e1: LHyperEdge[LNode], e2: LHyperEdge[LNode]) = ft.decreaseFreq(e1,e2)
  def increaseFreq(e: LHyperEdge[LNode]) = ft.increaseFreq(e)
  def lastFreq = ft.lastFreq
  def removeDigram(d: LUDigram) = ft.removeDigram(d)
  def initializePQ = ft.initializePQ

}
