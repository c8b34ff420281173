/*
 * Both methods return a raw Iterable, so element types are unchecked at the call site; the node is
 * passed through unchanged.
 */
package com.music.per;

import com.google.common.graph.Network;

/**
 * Helper methods that forward to a Network's predecessors and successors.
 */
public final class GraphNetworkUtils {

    public static Iterable predecessors(final Network network, final Object node) {
        return network.predecessors_2(node);
    }

    public static Iterable successors(final Network network, final Object node) {
        return network.successors_2(node);
    }
}
