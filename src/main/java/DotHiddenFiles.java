import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Vector;

public class DotHiddenFiles {
    private final static boolean debug = false;

    /**
     * Eager single instance, so /.hidden is first read when the class loads.
     */
    private static DotHiddenFiles dotHiddenFiles = new DotHiddenFiles();

    private long timeLastModified = 0;
    private File dotHiddenFile;
    private Vector hiddenFiles;

    // FOR DEBUGGING ONLY
    public static void main (String args[]) throws InterruptedException {
        System.out.println(isHiddenFile(new File("/automount")));
        System.out.println(isHiddenFile(new File("/automount/")));
        System.out.println(isHiddenFile(new File("/Desktop DB")));
        System.out.println(isHiddenFile(new File("/Desktop DB/")));
        System.out.println(isHiddenFile(new File("/Users/jdoe")));
        System.out.println(isHiddenFile(new File("/Users/jdoe/")));
        System.out.println(isHiddenFile(new File("/Apps")));
        System.out.println(isHiddenFile(new File("/Apps/")));
        System.out.println("Sleeping for 5 seconds.");
        Thread.currentThread().sleep(5000);
        System.out.println(isHiddenFile(new File("/automount")));
        System.out.println(isHiddenFile(new File("/automount/")));
        System.out.println(isHiddenFile(new File("/Desktop DB")));
        System.out.println(isHiddenFile(new File("/Desktop DB/")));
        System.out.println(isHiddenFile(new File("/Users/jdoe")));
        System.out.println(isHiddenFile(new File("/Users/jdoe/")));
        System.out.println(isHiddenFile(new File("/Apps")));
        System.out.println(isHiddenFile(new File("/Apps/")));
    }


    // Private constructor; the single instance is created in the static declaration of dotHiddenFiles
    private DotHiddenFiles () {
        dotHiddenFile = new File("/.hidden");

        hiddenFiles = new Vector();

        timeLastModified = parseFilesIntoVector(dotHiddenFile, hiddenFiles);
    }

    /**
     * Refills the vector with one entry per line, each prefixed by "/", so a line "automount"
     * becomes "/automount". Returns the file's lastModified on success and 0 otherwise.
     */
    private static long parseFilesIntoVector(File dotHiddenFile, Vector hiddenFiles) {
        if (!dotHiddenFile.exists()) {
            // Nothing is hidden without the file. File.lastModified of a missing file is also 0,
            // so no reparse happens until the file appears.
            hiddenFiles.removeAllElements();

            return 0;
        }

        try {
            BufferedReader dataIn = new BufferedReader(new FileReader(dotHiddenFile));
            // Cleared only after the open succeeds, so a failed open keeps the previous list.
            hiddenFiles.removeAllElements();
            String curLine;
            while ( (curLine = dataIn.readLine() ) != null) {
                hiddenFiles.add("/" + curLine);
            }

            return dotHiddenFile.lastModified();
        }
        catch (FileNotFoundException e) {
            // The file may disappear between .exists() and opening it
        }
        catch (java.io.IOException e) {
            // No need to print an error
        }

        // NOTE: This time should NOT match the .lastModified(), thus forcing a reloading
        // of /.hidden in the off-chance that there was a read error this time around.
        return 0;
    }


    /**
     * File drops a trailing slash, so "/Apps" and "/Apps/" are looked up the same way. Matching is
     * exact and case-sensitive.
     */
    public static boolean isHiddenFile(File hopefulHiddenFile) {
        // Check to see if the file got modified, or created or deleted (and act appropriately)
        dotHiddenFiles.checkForFileUpdate();

        // Only entries directly inside the root folder are listed in /.hidden
        if (hopefulHiddenFile.getParent().equals("/")) {
            return dotHiddenFiles.hiddenFiles.contains(hopefulHiddenFile.getAbsolutePath());
        }

        return false;
    }

    public void checkForFileUpdate() {
        // Any change of timestamp reparses the file, including creation and deletion. A read error
        // stored 0, so the next call retries while the file exists.
        if (timeLastModified != dotHiddenFile.lastModified()) {
            timeLastModified = parseFilesIntoVector(dotHiddenFile, hiddenFiles);
        }
    }
}
