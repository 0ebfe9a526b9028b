/*
 * Contract for counters that walk a hypergraph's edges tallying digrams, pick the most frequent or
 * saving one, and update tallies as edges change.
 */
package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import scalax.collection.edge.LHyperEdge

trait DigramCounter {
  def traverseEdges(): Unit

  // FrequencyTable functions
  def clear: Unit
  def prioClear: Unit
  def getMostSavingDigram: Option[LUDigram]
  def getMostFrequentDigram: Option[LUDigram]
  def digramFrequencies: Map[LUDigram, Int]
  def decreaseFreq(e1: LHyperEdge[LNode], e2: LHyperEdge[LNode]): Unit
  def increaseFreq(e: LHyperEdge[LNode]): Unit
  def lastFreq: Int
  def removeDigram(d: LUDigram): Unit
  def initializePQ: Unit
}
