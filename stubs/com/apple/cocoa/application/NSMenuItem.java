// Stand-in for Apple's Cocoa-Java com.apple.cocoa.application.NSMenuItem: a titled item that can be
// enabled or disabled; it sends no action.
package com.apple.cocoa.application;

public class NSMenuItem {
    private final String title;
    private boolean enabled = true;

    /**
     * Action and key equivalent are ignored here, unlike in Cocoa.
     */
    public NSMenuItem(String title, Object action, String keyEquivalent) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
