// Replacement for Apple's Cocoa-Java com.apple.cocoa.foundation.NSArray: an immutable list.
package com.apple.cocoa.foundation;

public class NSArray {
    private final Object[] objects;

    public NSArray(Object[] objects) {
        this.objects = objects.clone();
    }

    public int count() {
        return objects.length;
    }

    public Object objectAtIndex(int index) {
        return objects[index];
    }
}
