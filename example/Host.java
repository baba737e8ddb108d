// The host application's part: it makes the main window and its menus, as the Cocoa application does,
// and calls the classes as the application does.
// Run: PATH=$PWD/stubs:$PATH java -cp "target/classes:target/lib/*" example/Host.java CATEGORY NAME
import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSArray;

public class Host {
    public static void main(String[] args) throws Exception {
        NSWindow mainWindow = new NSWindow();
        // modalizeWindow at the end finds this window by its title; with no window of that title
        // it throws "Window not found!".
        mainWindow.setTitle("Main");

        NSMenu mainMenu = new NSMenu();
        NSMenuItem licensingMenu = new NSMenuItem("Licensing...", null, "");
        NSMenuItem openMenu = new NSMenuItem("Open...", null, "o");
        NSMenuItem prefsMenu = new NSMenuItem("Preferences...", null, ",");
        NSMenuItem restartMenu = new NSMenuItem("Restart", null, "");
        mainMenu.addItem(licensingMenu);
        mainMenu.addItem(openMenu);
        mainMenu.addItem(prefsMenu);
        mainMenu.addItem(restartMenu);
        // ModalizerTest shows all four items enabled again once the modal session has been ended.
        new Modalizer().setMenus(mainMenu, licensingMenu, openMenu, prefsMenu, restartMenu);

        // args[0] is the lookupd category; for "user" the items are the sorted user names.
        PopupButtonLoader popup = PopupButtonLoader.LookupdPopupButtonMenu(args[0]);
        NSArray items = popup.itemArray();
        for (int i = 0; i < items.count(); i++) {
            System.out.println(((NSMenuItem) items.objectAtIndex(i)).title());
        }
        // The result is the item's position counted from 1, and also 1 for a name not in the menu.
        System.out.println(args[1] + " is item " + popup.setCurMenuItemName(args[1]));

        int textSize = DefaultIconViewTextSize.getDefaultIconViewTextSize();
        System.out.println("Finder toolbar view style: " + FinderPlist.getFinderToolbarViewStyle());
        System.out.println("Default icon view text size: " + textSize);
        // With the shipped Finder plist and text size 13 this gives "206", as
        // FinderPreferencesTest expects.
        System.out.println("Height of 3 icon rows: " + IconHeightComputer.compute(textSize + ",3,16"));

        // The window's button ends the modal session
        Thread mainThread = Thread.currentThread();
        new Thread(() -> {
            try {
                // The main thread has to be blocked inside the session before the stop.
                // runModalForWindow sets its running flag when it starts, so an earlier stop would
                // be overwritten and the main thread would wait forever.
                while (mainThread.getState() != Thread.State.WAITING) {
                    Thread.sleep(100);
                }
                System.out.println("Ending the modal session");
                Modalizer.deModalizeWindow();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }).start();
        System.out.println("Running \"Main\" modally");
        Modalizer.modalizeWindow("Main");
        System.out.println("modalizeWindow has returned");
    }
}
