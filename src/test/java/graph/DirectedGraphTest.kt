/*
 * Tests DirectedGraph on string nodes. A topological sort puts each edge's target before its
 * source, and a cycle makes the sort throw. Predecessors are looked up by target, and clear keeps
 * edge lists for reuse by new nodes. The graph helper adds every endpoint as a node before adding
 * any edge.
 */
package graph

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

/** DirectedGraph's sort order, cycle error, predecessors and list recycling. */
class DirectedGraphTest {
    private fun graph(vararg edges: Pair<String, String>) = DirectedGraph<String>().apply {
        // All nodes are added first, since addEdge rejects an endpoint that has not been added.
        edges.forEach { (a, b) -> addNode(a); addNode(b) }
        edges.forEach { (a, b) -> addEdge(a, b) }
    }

    @Test
    fun sortsTargetsFirstAndRejectsCycles() {
        val g = graph("A" to "B", "A" to "C", "B" to "D", "C" to "D")
        // D has no outgoing edges, so it comes first; B and C follow in insertion order, and A,
        // which reaches both of them, comes last.
        assertEquals(listOf("D", "B", "C", "A"), g.topologicalSort())
        assertEquals(setOf("B", "C"), g.getPredecessors("D").toSet())
        // A node with no incoming edges gives null rather than an empty list.
        assertNull(g.getPredecessors("A"))
        assertThrows(IllegalArgumentException::class.java) { g.addEdge("A", "Z") }

        val cyclic = graph("A" to "B", "B" to "C", "C" to "A")
        assertThrows(RuntimeException::class.java) { cyclic.topologicalSort() }
    }

    @Test
    fun clearRecyclesEdgeLists() {
        val g = graph("A" to "B")
        val edges = g.getEdges("A")
        g.clear()
        assertEquals(false, g.contains("A"))
        g.addNode("X"); g.addNode("Y"); g.addEdge("X", "Y")
        // The list that belonged to A is handed to the next node that gets edges, and it now holds
        // only Y.
        assertSame(edges, g.getEdges("X"))
        assertEquals(listOf("Y"), g.getEdges("X"))
    }
}
