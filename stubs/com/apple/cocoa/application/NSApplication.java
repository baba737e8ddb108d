// Stand-in for Apple's Cocoa-Java com.apple.cocoa.application.NSApplication, the Cocoa application
// object: it keeps the windows made so far and runs a modal session until stopModal() is called.
// It draws nothing and handles no events.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSArray;

import java.util.ArrayList;
import java.util.List;

public class NSApplication {
    public static final int RunStoppedResponse = -1000;

    private static final NSApplication sharedApplication = new NSApplication();

    private final List windows = new ArrayList();
    private boolean runningModal = false;

    public static NSApplication sharedApplication() {
        return sharedApplication;
    }

    synchronized void addWindow(NSWindow window) {
        windows.add(window);
    }

    public synchronized NSArray windows() {
        return new NSArray(windows.toArray());
    }

    // Returns only once stopModal() is called
    public synchronized int runModalForWindow(NSWindow window) {
        runningModal = true;
        while (runningModal) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return RunStoppedResponse;
    }

    public synchronized void stopModal() {
        runningModal = false;
        notifyAll();
    }
}
