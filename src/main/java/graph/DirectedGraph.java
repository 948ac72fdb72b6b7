/*
 * Stores a directed graph as a map from each node to its list of outgoing targets and produces a
 * depth-first topological order. Nodes must be added before any edge can link them. A node without
 * edges maps to null until its first edge takes a list from a small pool, and clear returns those
 * lists to that pool. topologicalSort reuses the sortedResult and visited fields, so each call
 * overwrites the list returned by the previous one.
 */
package graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

public final class DirectedGraph<T> {

    /**
     * Keeps at most 10 spare edge lists for reuse.
     */
    public final Pools.Pool<ArrayList<T>> pool; // 재활용 가능한 pool object.
    public final SimpleArrayMap<T, ArrayList<T>> nodes; // 노드와 그 간선 목록
    public final ArrayList<T> sortedResult; // 재정렬된 결과
    public final HashSet<T> visited; // DFS 중에 방문한 노드들의 집합

    public DirectedGraph() {
        nodes        = new SimpleArrayMap<>();
        sortedResult = new ArrayList<>();
        visited      = new HashSet<>();
        pool         = new Pools.SimplePool<>(10);
    }

    public void addEdge(T from, T to) {
        // Both ends must already be nodes, so an edge can never point at an unknown key.
        if (!nodes.containsKey(from) || !nodes.containsKey(to)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }

        ArrayList<T> edges = nodes.get(from);
        if (edges == null) {
            edges = this.obtainList();
            nodes.put(from, edges);
        }

        edges.add(to);
    }

    public void addNode(T node) {
        if (!this.nodes.containsKey(node)) {
            this.nodes.put(node, null);
        }
    }

    public void clear() {
        int size = this.nodes.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = this.nodes.valueAt(i);
            if (edges != null) {
                this.recycleList(edges);
            }
        }

        this.nodes.clear();
    }

    public boolean contains(T node) {
        return this.nodes.containsKey(node);
    }

    /**
     * visited holds only the current DFS path, since each node is removed again on return, so
     * meeting a node already on the path means a cycle. A node reached a second time by another
     * path is caught earlier by sorted.contains. Each node is appended after all its targets, so
     * with A→B and B→C the order is C, B, A.
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visited) {
        if (sorted.contains(node)) {
            return;
        }

        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> edges = this.nodes.get(node);
        if (edges != null) {
            for (int i = 0, size = edges.size(); i < size; i++) {
                T edge = edges.get(i);
                this.visit(edge, sorted, visited);
            }
        }
        visited.remove(node);

        sorted.add(node);
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> existing = pool.acquire();
        return existing == null ? new ArrayList<>() : existing;
    }

    /**
     * Returns the stored list itself, or null for a node without edges or an unknown node.
     */
    public List<T> getEdges(T node) {
        return nodes.get(node);
    }

    /**
     * Returns null rather than an empty list when no node has an edge to the given node.
     */
    public List<T> getPredecessors(T node) {
        ArrayList<T> result = null;

        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = nodes.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(nodes.keyAt(i));
            }
        }
        return result;
    }

    public ArrayList<T> topologicalSort() {
        // Clear our previous state
        sortedResult.clear();
        // Clearing visited matters after a cycle exception, which can leave path nodes behind in
        // it.
        visited.clear();

        int size = nodes.size();
        // 각 노드에 대해 정렬한다
        for (int i = 0; i < size; i++) {
            visit(nodes.keyAt(i), sortedResult, visited);
        }

        return sortedResult;
    }

    public boolean hasIncomingEdge(T node) {
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = nodes.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lists are emptied before pooling, so a list taken by obtainList starts without stale edges.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        pool.release(list);
    }
}
