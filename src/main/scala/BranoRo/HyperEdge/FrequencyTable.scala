package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import scalax.collection.edge.LHyperEdge
import scalax.collection.mutable.{Graph => MGraph}

import scala.collection.mutable

/** Counts the non-overlapping occurrences of each digram */
class FrequencyTable(g: MGraph[LNode,LHyperEdge], X: GraphSize, perms: Boolean, maxRank: Int) {
  type E = LHyperEdge[LNode]

  /** Per digram, each edge of an occurrence mapped to the other edge of that occurrence */
  private val occurrences = mutable.Map[LUDigram, mutable.Map[E, E]]()
  private val pq = mutable.PriorityQueue[(Int, LUDigram)]()(Ordering.by(_._1))
  var lastFreq = 0

  /** (e1, e2) and (e2, e1) give one digram: of the two forms, the one with the lesser string */
  def digram(e1: E, e2: E): LUDigram = {
    val joins = for ((a, i) <- e1.toList.zipWithIndex; (b, j) <- e2.toList.zipWithIndex if a == b) yield (i, j)
    val js = if (perms) joins.indices.map(k => (k, k)).toList else joins
    val d = LUDigram(e1.label, e1.arity, e2.label, e2.arity, js)
    val swapped = LUDigram(e2.label, e2.arity, e1.label, e1.arity, js.map(_.swap).sorted)
    if (d.toString <= swapped.toString) d else swapped
  }

  private def freq(d: LUDigram) = occurrences.get(d).fold(0)(_.size / 2)

  private def changed(d: LUDigram): Unit = if (freq(d) > 0) pq.enqueue((freq(d), d))

  def countFrequency(e1: E, e2: E): Unit = {
    val d = digram(e1, e2)
    val occ = occurrences.getOrElse(d, mutable.Map[E, E]())
    if ((maxRank <= 0 || d.rank <= maxRank) && !occ.contains(e1) && !occ.contains(e2)) {
      occurrences(d) = occ ++= List(e1 -> e2, e2 -> e1)
      changed(d)
    }
  }

  def decreaseFreq(e1: E, e2: E): Unit = {
    val d = digram(e1, e2)
    for (occ <- occurrences.get(d) if occ.get(e1).contains(e2)) {
      occ --= List(e1, e2)
      changed(d)
    }
  }

  def increaseFreq(e: E): Unit = {
    val inner = g.get(e)
    (inner.nodes.flatMap(_.edges).toSet - inner) foreach (f => countFrequency(e, f.toOuter))
  }

  def removeDigram(d: LUDigram): Unit = occurrences -= d

  def digramFrequencies: Map[LUDigram, Int] =
    occurrences.collect { case (d, occ) if occ.nonEmpty => d -> freq(d) }.toMap

  def initializePQ: Unit = {
    pq.clear()
    digramFrequencies foreach { case (d, f) => pq.enqueue((f, d)) }
  }

  def prioClear: Unit = pq.clear()

  def clear: Unit = {
    occurrences.clear()
    pq.clear()
  }

  /** Entries whose frequency is no longer current are dropped */
  def getMostFrequentDigram: Option[LUDigram] = {
    while (pq.nonEmpty && pq.head._1 != freq(pq.head._2)) pq.dequeue()
    found(pq.headOption.map(_._2))
  }

  /** Each occurrence swaps its two edges for one of the digram's rank; the rule holds rank nodes and both edges */
  def getMostSavingDigram: Option[LUDigram] = found(digramFrequencies.maxByOption { case (d, f) =>
    val edges = X.edgeSize(d.arity1) + X.edgeSize(d.arity2)
    f * (edges - X.edgeSize(d.rank)) - (d.rank * X.nodeSize + edges)
  }.map(_._1))

  private def found(d: Option[LUDigram]) = {
    lastFreq = d.fold(0)(freq)
    d
  }
}
