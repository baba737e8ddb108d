/*
 * Lists the absolute paths of the visible subfolders directly inside one folder. It leaves out
 * symbolic links, names starting with a dot, names listed in /.hidden, and /dev, and it returns an
 * empty Vector on any failure.
 */
import com.apple.cocoa.foundation.NSPathUtilities;

import java.io.File;
import java.util.Vector;

public class FolderVector {
    public static void main (String args[]) {
        System.out.println("\n-*-\n" + folderVector(args[0]));
    }

    public static Vector folderVector (String path) {
        try {
            // listFiles returns null when the path is not a readable directory, and the exception
            // that follows sends the method to the empty result.
            File[] files = new File(path).listFiles();

            // Guess that half the files will be directories
            Vector folderVector = new Vector(files.length/2);
            for (int i=0; i<files.length; i++) {
                if (files[i].isDirectory()) {
                    // Skip symbolic links
                    if (! "NSFileTypeSymbolicLink".equals(
                            NSPathUtilities.fileAttributes(files[i].getPath(), false).objectForKey("NSFileType")
                        )
                    ) {
                        // Names in /.hidden only match here when the folder being listed is the
                        // root, because isHiddenFile checks the parent.
                        if (files[i].getName().charAt(0) != '.' &&
                                !DotHiddenFiles.isHiddenFile(files[i])) {
                            if (!files[i].getAbsolutePath().equals("/dev")) {
                                folderVector.add(files[i].getAbsolutePath());
                            }
                        }
                    }
                }
            }
            // Drops the spare capacity left over from the half-size guess.
            folderVector.trimToSize();

            return folderVector;
        }
        catch (Exception e) {
            return new Vector();
        }
    }
}
