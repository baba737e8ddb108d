/*
 * Runs a window modally on a second thread. It checks that a repeated call returns at once, that
 * deModalizeWindow ends the session and re-enables the menu items, and that an unknown title
 * throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.application.NSWindow;

import org.junit.Test;

public class ModalizerTest {
    /**
     * The timeout fails the test instead of hanging if the session never ends.
     */
    @Test(timeout = 10000)
    public void windowRunsModallyUntilDeModalized() throws Exception {
        new NSWindow().setTitle("Modal test");
        NSMenuItem[] items = new NSMenuItem[4];
        for (int i = 0; i < items.length; i++) {
            items[i] = new NSMenuItem("Item " + i, null, "");
            // Disabled first, so the final checks show that Modalizer enabled them.
            items[i].setEnabled(false);
        }
        new Modalizer().setMenus(new NSMenu(), items[0], items[1], items[2], items[3]);

        Thread modal = new Thread(() -> {
            try {
                Modalizer.modalizeWindow("Modal test");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        modal.start();
        // The first session must be blocked before the stop; otherwise runModalForWindow would set
        // its flag again and never return.
        while (modal.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        // a second call while the window is modal returns at once
        Modalizer.modalizeWindow("Modal test");
        assertTrue(modal.isAlive());

        Modalizer.deModalizeWindow();
        modal.join();
        for (int i = 0; i < items.length; i++) {
            assertTrue(items[i].isEnabled());
        }
    }

    @Test
    public void unknownTitleThrows() {
        try {
            Modalizer.modalizeWindow("No such window");
            fail();
        } catch (Exception e) {
            assertEquals("Window not found! No such window", e.getMessage());
        }
    }
}
