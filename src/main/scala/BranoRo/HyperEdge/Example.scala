/*
 * Runs each counter over a chain of three "a" edges ending in a three-node "b" edge and prints its
 * findings.
 */
package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import scalax.collection.edge.LHyperEdge
import scalax.collection.mutable.{Graph => MGraph}

object Example {
  def main(args: Array[String]): Unit = {
    val n = (0 to 5) map LNode
    val g = MGraph[LNode, LHyperEdge](LHyperEdge(n(0), n(1))("a"), LHyperEdge(n(1), n(2))("a"),
      LHyperEdge(n(2), n(3))("a"), LHyperEdge(n(3), n(4), n(5))("b"))
    for (c <- List[DigramCounter](new RandomCounter(g), new StringOrderCounter(g), new NodeDFSCounter(g))) {
      c.traverseEdges()
      c.initializePQ
      println(s"${c.getClass.getSimpleName}: ${c.digramFrequencies}")
      // Arguments interpolate left to right, so lastFreq follows the pick that sets it.
      println(s"  most frequent: ${c.getMostFrequentDigram} x${c.lastFreq}")
      println(s"  most saving: ${c.getMostSavingDigram} x${c.lastFreq}")
    }
  }
}
