// Stand-in for Apple's Cocoa-Java com.apple.cocoa.application.NSMenu: a list of menu items;
// nothing is shown.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;

import java.util.ArrayList;
import java.util.List;

public class NSMenu {
    private final List items = new ArrayList();

    public void addItem(NSMenuItem item) {
        items.add(item);
    }

    public NSArray itemArray() {
        return new NSArray(items.toArray());
    }

    // Cocoa validates the items against their targets here; a stand-in has none
    public void update() {
    }
}
