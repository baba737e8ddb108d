// Stand-in for Apple's Cocoa-Java com.apple.cocoa.application.NSWindow: a window that has a title
// and joins the shared application's windows(); nothing is shown.
package com.apple.cocoa.application;

public class NSWindow {
    private String title = "";

    public NSWindow() {
        NSApplication.sharedApplication().addWindow(this);
    }

    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
