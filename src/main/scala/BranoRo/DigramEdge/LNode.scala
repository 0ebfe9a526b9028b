/*
 * Node known only by its integer id, which alone decides case-class equality.
 */
package BranoRo.DigramEdge

case class LNode(id: Int) {
  def getId: Int = id
}
