/*
 * Counts digram occurrences by visiting edges sorted by the smallest node id each contains. Each
 * edge is paired with every later edge in that order that shares a node with it, and all other
 * table operations go to a FrequencyTable.
 */
package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import scalax.collection.edge.LHyperEdge
import scalax.collection.mutable.{Graph => MGraph}

import scala.annotation.tailrec

/** Choose edges in ascending order of their lowest node id */
class StringOrderCounter(g: MGraph[LNode,LHyperEdge], X: GraphSize = StandardSizes, perms: Boolean = true, maxRank: Int = 0) extends DigramCounter {
  /**
   * For example, edges over ids {3,7} and {1,9} get sort keys 3 and 1, so {1,9} is visited first.
   * The emptiness check keeps head from throwing.
   */
  def traverseEdges(): Unit = if (g.edges.nonEmpty) traverseStringEdgesRec(g.edges.toList.sortWith(_.minBy(_.getId).getId < _.minBy(_.getId).getId))

  @tailrec
  private def traverseStringEdgesRec(undone: List[g.EdgeT]): Unit = {
    val e = undone.head
    val tail = undone.tail

    for {
      n <- e.nodes
      // tail.contains scans the remaining list, so each step is linear in the edges left. Earlier
      // edges are already dropped, so no pair is counted in both directions.
      f <- n.edges withFilter tail.contains
    } ft.countFrequency(f.toOuter, e.toOuter)

    if (tail.nonEmpty) traverseStringEdgesRec(tail)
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
