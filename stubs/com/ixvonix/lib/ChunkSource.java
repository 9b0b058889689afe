/* Stand-in for the Moloco SDK's media chunk source (Moloco SDK, not served): the next chunk's bytes. */
package com.ixvonix.lib;

public interface ChunkSource {
    byte[] readChunk();
}
