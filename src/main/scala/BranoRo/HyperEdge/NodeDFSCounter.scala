package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import scalax.collection.edge.LHyperEdge
import scalax.collection.mutable.{Graph => MGraph}

import scala.collection.mutable

class NodeDFSCounter(g: MGraph[LNode,LHyperEdge], X: GraphSize = StandardSizes, perms: Boolean = true, maxRank: Int = 0) extends DigramCounter {
  def traverseEdges: Unit = {
    // find node with lowest indegree and DFS traverse
    val start = g.nodes.minByOption(_.inDegree)
    var done = Set[g.NodeT]()
    val last = mutable.Stack[g.NodeT]()
    last.pushAll(start)

    while (last.nonEmpty) {
      val i = last.pop
      // A node can be pushed once per neighbour, so repeats are skipped here.
      if (!done(i)) {
        i.neighbors foreach (n => last.push(n))
        val edges = i.edges
        // Every pair of edges at i is counted. Two edges sharing two nodes meet again at the other
        // node: the table keeps the first and drops the repeat, as they already form an occurrence.
        for ((e1, e2) <- pairs(edges.toList)) {
          ft.countFrequency(e1.toOuter,e2.toOuter)
        }
        done += i
      }
      // continue with an unvisited node once the current component is exhausted
      if(last.isEmpty && done != g.nodes) last.push((g.nodes filter(n => !done(n))).minBy(_.inDegree))
    }
  }

  private def pairs(s: List[g.EdgeT]): List[(g.EdgeT,g.EdgeT)] = {
    pRec(s, Nil)
  }

  /**
   * For [a,b,c] this yields (a,b),(a,c),(b,c).
   */
  private def pRec(s: List[g.EdgeT], acc: List[(g.EdgeT,g.EdgeT)]): List[(g.EdgeT,g.EdgeT)] = {
    if (s.sizeIs <= 1) acc
    else pRec(s.tail, acc ++ (s.tail map (i => (s.head, i))))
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
