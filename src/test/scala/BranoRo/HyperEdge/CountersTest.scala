/*
 * Checks the counters on small graphs: non-overlapping counts, the effect of perms and maxRank,
 * most frequent versus most saving picks, and counts kept up through an edge replacement.
 */
package BranoRo.HyperEdge

import BranoRo.DigramEdge.LNode
import org.junit.Assert._
import org.junit.Test
import scalax.collection.edge.LHyperEdge
import scalax.collection.mutable.{Graph => MGraph}

class CountersTest {
  def e(label: String, a: Int, b: Int, c: Int*) = LHyperEdge(LNode(a), LNode(b), c.map(LNode): _*)(label)
  /**
   * A def, so each test gets a fresh mutable chain 1-2-3-4-5.
   */
  def path = MGraph[LNode, LHyperEdge](e("a", 1, 2), e("a", 2, 3), e("a", 3, 4), e("a", 4, 5))
  def counters(g: MGraph[LNode, LHyperEdge]) = List[DigramCounter](new RandomCounter(g), new StringOrderCounter(g), new NodeDFSCounter(g))
  val aa = LUDigram("a", 2, "a", 2, List((0, 0)))

  def counted(c: DigramCounter) = {
    c.traverseEdges()
    c.digramFrequencies
  }

  @Test def countsNonOverlappingOccurrences(): Unit = {
    val List(random, stringOrder, dfs) = counters(path) map counted
    // Random order may pair 2-3 with 3-4 and find one occurrence.
    assertTrue(Set(Map(aa -> 1), Map(aa -> 2))(random))
    assertEquals(Map(aa -> 2), stringOrder)
    assertEquals(Map(aa -> 2), dfs)
  }

  @Test def permsAndMaxRank(): Unit = {
    val g = MGraph[LNode, LHyperEdge](e("a", 1, 2), e("a", 2, 3), e("a", 4, 5), e("a", 4, 6), e("b", 6, 7, 8))
    val ab = LUDigram("a", 2, "b", 3, List((0, 0)))
    assertEquals(Map(aa -> 2, ab -> 1), counted(new StringOrderCounter(g)))
    // Without perms the path pair keeps its join (0,1); maxRank 3 drops a-b, of rank 2 + 3 - 1 =
    // 4.
    assertEquals(Map(aa.copy(joins = List((0, 1))) -> 1, aa -> 1), counted(new StringOrderCounter(g, perms = false, maxRank = 3)))
  }

  @Test def mostFrequentAndMostSaving(): Unit = {
    object Square extends GraphSize {
      def nodeSize = 0
      def edgeSize(rank: Int) = rank * rank
    }
    val c = new StringOrderCounter(path += e("a", 6, 7) += e("b", 6, 7, 8), Square)
    c.traverseEdges()
    c.initializePQ
    assertEquals((Some(aa), 2), (c.getMostFrequentDigram, c.lastFreq))
    // Under Square the a-b pair scores 1*(13-9)-13 = -9, beating aa's 2*(8-9)-8 = -10 though aa is
    // more frequent.
    assertEquals((Some(LUDigram("a", 2, "b", 3, List((0, 0), (1, 1)))), 1), (c.getMostSavingDigram, c.lastFreq))
  }

  @Test def replacementUpdatesTheQueue(): Unit = {
    val g = path
    val c = new StringOrderCounter(g)
    c.traverseEdges()
    c.initializePQ
    // Only one of these pairs is expected to be a counted occurrence, leaving aa at 1.
    c.decreaseFreq(e("a", 2, 3), e("a", 1, 2))
    c.decreaseFreq(e("a", 2, 3), e("a", 3, 4))
    assertEquals((Some(aa), 1), (c.getMostFrequentDigram, c.lastFreq))
    g --= List(e("a", 1, 2), e("a", 2, 3)) += e("N", 1, 3)
    c.increaseFreq(e("N", 1, 3))
    // N at 1-3 meets a at 3-4, giving N-a once; aa is dropped.
    c.removeDigram(aa)
    val na = LUDigram("N", 2, "a", 2, List((0, 0)))
    assertEquals((Some(na), 1), (c.getMostFrequentDigram, c.lastFreq))
    c.decreaseFreq(e("a", 3, 4), e("N", 1, 3))
    assertEquals((None, 0), (c.getMostFrequentDigram, c.lastFreq))
  }

  @Test def graphsWithoutEdgesAtANode(): Unit = {
    assertTrue(counters(MGraph()) forall (counted(_).isEmpty))
    // Node 9 has no edges and adds nothing.
    assertTrue(counters(MGraph(e("a", 1, 2), e("a", 2, 3), LNode(9))) forall (counted(_) == Map(aa -> 1)))
  }
}
