/*
 * Builds the menu for the "user" category and checks that its titles are sorted and include root.
 * It also checks that setCurMenuItemName returns an item's position counted from 1, or 1 for a
 * name not in the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.foundation.NSArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// lookupd is the one in stubs/, put first on PATH by the build
public class PopupButtonLoaderTest {
    @Test
    public void menuHoldsTheSortedUserNames() {
        PopupButtonLoader menu = PopupButtonLoader.LookupdPopupButtonMenu("user");
        NSArray items = menu.itemArray();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.count(); i++) {
            titles.add(((NSMenuItem) items.objectAtIndex(i)).title());
        }
        List<String> sorted = new ArrayList<>(titles);
        // A null comparator sorts by the Strings' natural order.
        sorted.sort(null);
        assertEquals(sorted, titles);

        assertTrue(titles.contains("root"));
        assertEquals(titles.indexOf("root") + 1, menu.setCurMenuItemName("root"));
        assertEquals(1, menu.setCurMenuItemName("no such user"));
    }
}
