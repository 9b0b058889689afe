package com.ixvonix.lib;

import static org.junit.Assert.assertNotEquals;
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

    @Test
    public void sourcesAreEqualOnlyToThemselves() {
        File file = new File("picture.svg");
        assertNotEquals(new SourceRepository.ContentSource.FileSource(file), new SourceRepository.ContentSource.FileSource(file));
        assertNotEquals(SourceRepository.ContentSource.SimpleSource.VariantA.INSTANCE, new SourceRepository.ContentSource.SimpleSource.VariantA());
    }
}
