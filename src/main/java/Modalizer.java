/*
 * Runs one named application window modally, later ends that modal session and re-enables a fixed
 * set of menu items. The static curModalizedWindow stops a second modalizeWindow call from
 * starting a nested session until deModalizeWindow clears it. setMenus must be called before
 * deModalizeWindow or updateMenus, because both use the stored menu fields.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSArray;

public class Modalizer {
    // the window currently run modally; null when there is none
    private static NSWindow curModalizedWindow = null;


    public static void modalizeWindow(String mainWinName) throws Exception {
        // Don't make the currently modalized window any more so.
        if (curModalizedWindow != null) return;


        NSApplication app = NSApplication.sharedApplication();
        NSWindow mainWin = null;

        NSArray windows = app.windows();
        for (int i=0; i<windows.count(); i++) {
            // The first window whose title equals the name exactly is the one used.
            if ( ( (NSWindow) windows.objectAtIndex(i) ).title().equals(mainWinName)) {
                mainWin = (NSWindow) windows.objectAtIndex(i);
                break;
            }
        }
        if (mainWin == null) {
            throw new Exception("Window not found! " + mainWinName);
        }

        curModalizedWindow = mainWin;
        // runModalForWindow blocks until stopModal ends the session. The window is recorded first
        // so that calls made during the session return at once.
        app.runModalForWindow(mainWin);
    }


    private static NSMenu mainMenu;
    private static NSMenuItem licensingMenu, openMenu, prefsMenu, restartMenu;
    // used in updateMenus
    public void setMenus(NSMenu mainMenu, NSMenuItem licensingMenu, NSMenuItem openMenu, NSMenuItem prefsMenu, NSMenuItem restartMenu) {
        // These fields are static, so every instance shares the menus from the most recent call.
        this.mainMenu     = mainMenu;
        this.licensingMenu = licensingMenu;
        this.openMenu  = openMenu;
        this.prefsMenu = prefsMenu;
        this.restartMenu  = restartMenu;
    }

    public static void deModalizeWindow() {
        NSApplication app = NSApplication.sharedApplication();
        app.stopModal();
        updateMenus();

        curModalizedWindow = null;
    }


    // Updates the main menu and re-enables the menu items given to setMenus.
    public static void updateMenus() {
        mainMenu.update();

        // just re-enable everything
        licensingMenu.setEnabled(true);
        openMenu.setEnabled(true);
        prefsMenu.setEnabled(true);
        restartMenu.setEnabled(true);
    }

}
