// Replacement for Apple's Cocoa-Java com.apple.cocoa.foundation.NSData: the bytes of a file.
package com.apple.cocoa.foundation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class NSData {
    private byte[] bytes;

    // A file that cannot be read gives empty data
    public NSData(File file) {
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            bytes = new byte[0];
        }
    }

    byte[] bytes() {
        return bytes;
    }
}
