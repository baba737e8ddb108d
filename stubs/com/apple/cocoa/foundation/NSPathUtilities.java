// Replacement for Apple's Cocoa-Java com.apple.cocoa.foundation.NSPathUtilities: file attributes
// (only NSFileType) read through java.nio.
package com.apple.cocoa.foundation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;

public class NSPathUtilities {
    // null for a path that does not exist
    public static NSDictionary fileAttributes(String path, boolean traverseLink) {
        LinkOption[] options = traverseLink ? new LinkOption[0] : new LinkOption[] { LinkOption.NOFOLLOW_LINKS };
        try {
            BasicFileAttributes attributes = Files.readAttributes(Paths.get(path), BasicFileAttributes.class, options);
            // Character and block devices and sockets give NSFileTypeUnknown here, where Cocoa
            // names each with its own NSFileType constant.
            String fileType = attributes.isSymbolicLink() ? "NSFileTypeSymbolicLink"
                            : attributes.isDirectory() ? "NSFileTypeDirectory"
                            : attributes.isRegularFile() ? "NSFileTypeRegular"
                            : "NSFileTypeUnknown";
            return new NSDictionary(Collections.singletonMap("NSFileType", fileType));
        } catch (IOException e) {
            return null;
        }
    }
}
