/*
 * Exercises the root /.hidden list and the sub-folder listing on the real root, so it needs write
 * access to /. The current /.hidden is saved before each test, then written back after it, or
 * deleted if there was none, and /foldervectortest is removed too. DotHiddenFiles must hide only
 * root entries named in /.hidden and reread the file once its modification time changes.
 * FolderVector must return the paths of visible sub-folders, leaving out dot names, plain files,
 * links, names in /.hidden and /dev.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// DotHiddenFiles and FolderVector; /.hidden is put back as it was after each test
public class HiddenFilesTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private final File dotHidden = new File("/.hidden");
    private final File hiddenRootFolder = new File("/foldervectortest");
    private byte[] savedDotHidden;

    @Before
    public void saveDotHidden() throws IOException {
        // null marks that there was no /.hidden, so teardown deletes it instead of writing it
        // back.
        savedDotHidden = dotHidden.exists() ? Files.readAllBytes(dotHidden.toPath()) : null;
    }

    @After
    public void restoreDotHidden() throws IOException {
        hiddenRootFolder.delete();
        if (savedDotHidden != null) {
            Files.write(dotHidden.toPath(), savedDotHidden);
        } else {
            dotHidden.delete();
        }
    }

    private void writeDotHidden(String names) throws IOException {
        // lastModified is 0 while /.hidden is missing, so a first write never needs the bump
        // below.
        long previous = dotHidden.lastModified();
        Files.writeString(dotHidden.toPath(), names);
        // two writes within the file system's clock tick get the same time
        if (dotHidden.lastModified() == previous) {
            dotHidden.setLastModified(previous + 1000);
        }
    }

    @Test
    public void rootEntriesListedInDotHiddenAreHidden() throws IOException {
        writeDotHidden("hiddentest\n");
        assertTrue(DotHiddenFiles.isHiddenFile(new File("/hiddentest")));
        // A trailing slash names the same root entry.
        assertTrue(DotHiddenFiles.isHiddenFile(new File("/hiddentest/")));
        // Only entries directly under / are hidden, not the same name deeper down.
        assertFalse(DotHiddenFiles.isHiddenFile(new File("/tmp/hiddentest")));
        assertFalse(DotHiddenFiles.isHiddenFile(new File("/shown")));
    }

    @Test
    public void dotHiddenIsReadAgainAfterItChanges() throws IOException {
        writeDotHidden("first\n");
        assertTrue(DotHiddenFiles.isHiddenFile(new File("/first")));
        writeDotHidden("second\n");
        assertFalse(DotHiddenFiles.isHiddenFile(new File("/first")));
        assertTrue(DotHiddenFiles.isHiddenFile(new File("/second")));
        dotHidden.delete();
        assertFalse(DotHiddenFiles.isHiddenFile(new File("/second")));
    }

    @Test
    public void folderVectorListsVisibleSubFolders() throws IOException {
        File a = temporaryFolder.newFolder("a");
        File b = temporaryFolder.newFolder("b");
        temporaryFolder.newFolder(".dot");
        temporaryFolder.newFile("file");
        Files.createSymbolicLink(new File(temporaryFolder.getRoot(), "link").toPath(), a.toPath());

        Vector folders = FolderVector.folderVector(temporaryFolder.getRoot().getPath());
        // Compared as sets because the listing order is not fixed; the link to a, .dot and the
        // plain file must all be absent.
        assertEquals(new HashSet(Arrays.asList(a.getPath(), b.getPath())), new HashSet(folders));
        // A missing folder gives an empty vector rather than null or an exception.
        assertEquals(0, FolderVector.folderVector(new File(temporaryFolder.getRoot(), "missing").getPath()).size());
    }

    @Test
    public void folderVectorLeavesOutHiddenRootFoldersAndDev() throws IOException {
        hiddenRootFolder.mkdir();
        writeDotHidden(hiddenRootFolder.getName() + "\n");
        Vector folders = FolderVector.folderVector("/");
        assertFalse(folders.contains(hiddenRootFolder.getPath()));
        assertFalse(folders.contains("/dev"));
        // This shows the root was listed at all, so the two negative checks cannot pass on an
        // empty result.
        assertTrue(folders.contains("/tmp"));
    }
}
