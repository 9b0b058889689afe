/*
 * Writes a response's cache metadata to an okio buffer and reads it back. As the expected text
 * shows, the format is lines of sent time, received time, a TLS flag and a header count, followed
 * by one line per header. Cache control and content type come back as lazy values.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.EOFException;
import java.util.Collections;

import okhttp3.CacheControl;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CacheResponse writes a response's cache metadata and reads the same entry back. */
@RunWith(RobolectricTestRunner.class)
public class CacheResponseTest {

    private static Response.Builder response() {
        // The fixed times 1000 and 1250 make the first two written lines predictable.
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/picture.png").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .sentRequestAtMillis(1000L).receivedResponseAtMillis(1250L);
    }

    @Test
    public void writesAnEntryAndReadsTheSameEntryBack() throws Exception {
        // The handshake is what makes the entry read back as TLS.
        Response original = response()
                .header("Content-Type", "image/png")
                .header("Cache-Control", "max-age=60")
                .handshake(Handshake.get(TlsVersion.TLS_1_3, CipherSuite.TLS_AES_128_GCM_SHA256,
                        Collections.emptyList(), Collections.emptyList()))
                .build();
        Buffer buffer = new Buffer();
        new CacheResponse(original).writeTo(buffer);

        CacheResponse read = new CacheResponse(buffer);
        assertEquals(1000L, read.sentRequestAtMillis);
        assertEquals(1250L, read.receivedResponseAtMillis);
        assertTrue(read.isTls);
        // Headers are compared by their ordered name and value list, so order and duplicates must
        // survive.
        assertEquals(original.headers(), read.headers);
        assertEquals(60, ((CacheControl) read.cacheControl.getValue()).maxAgeSeconds());
        assertEquals("image/png", read.contentType.getValue().toString());
    }

    @Test
    public void plainHttpWithoutContentTypeReadsBackAsNoTlsAndNoType() throws Exception {
        Buffer buffer = new Buffer();
        new CacheResponse(response().build()).writeTo(buffer);
        // With no handshake and no headers, only the four leading lines are written, ending with a
        // TLS flag of 0 and a header count of 0.
        assertEquals("1000\n1250\n0\n0\n", buffer.snapshot().utf8());

        CacheResponse read = new CacheResponse(buffer);
        assertFalse(read.isTls);
        assertNull(read.contentType.getValue());
    }

    @Test
    public void aHeaderLineWithoutColonOrATruncatedEntryIsRejected() {
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class,
                () -> new CacheResponse(new Buffer().writeUtf8("1\n2\n0\n1\nno colon here\n")));
        assertEquals("Unexpected header: no colon here", bad.getMessage());
        // A count of 2 with only one header line runs out of input and ends in EOFException.
        assertThrows(EOFException.class, () -> new CacheResponse(new Buffer().writeUtf8("1\n2\n0\n2\nA: b\n")));
    }
}
