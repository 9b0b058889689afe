/*
 * Checks that a file source keeps the very File it was given and rejects a null one with
 * NullPointerException.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.File;

import org.junit.Test;

public class SourceRepositoryTest {

    @Test
    public void fileSourceKeepsItsFileAndRefusesNone() {
        File file = new File("picture.svg");
        assertSame(file, new SourceRepository.ContentSource.FileSource(file).file);
        assertThrows(NullPointerException.class, () -> new SourceRepository.ContentSource.FileSource(null));
    }
}
