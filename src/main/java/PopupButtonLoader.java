/*
 * Builds an NSMenu whose items are the names printed by a lookupd query, and finds the 1-based
 * position of an item by its title. Names come from output lines that start with "name: ", and a
 * TreeSet keeps them sorted and free of duplicates.
 */
import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.foundation.NSArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class PopupButtonLoader extends NSMenu {

    private String curMenuItemName = "";


    // builds a menu with one item per name returned by lookupd
    public static PopupButtonLoader LookupdPopupButtonMenu(String request) {
        PopupButtonLoader newMenu = new PopupButtonLoader();

        SortedSet menuElements;
        menuElements = getLookupdArray(request);

        for (Iterator it = menuElements.iterator();it.hasNext();) {
          // Each item gets the name as its title, no action and an empty key equivalent.
          newMenu.addItem(new NSMenuItem(it.next().toString(), null, ""));
        }

        return newMenu;
    }
    // returns the 1-based position of the item with the given name
    public int setCurMenuItemName(String curMenuItemName) {
        this.curMenuItemName = curMenuItemName;

        NSArray listArray = itemArray();
        // default to the first item
        int selected_index = 0+1;
        for (int i = 0; i < listArray.count(); i++) {
            if ( ((NSMenuItem) listArray.objectAtIndex(i)).title().equals(this.curMenuItemName) ) {
                selected_index = i+1;
                break;
            }
        }

        return selected_index;
    }


    // Runs lookupd and collects the values of its "name: " lines
    private static SortedSet getLookupdArray(String query) {
        try {
            TreeSet lookupdNames = new TreeSet();
            BufferedReader in = new BufferedReader( new InputStreamReader (
                                        Runtime.getRuntime().exec("lookupd -q " + query).getInputStream() ) );
            String line;
            while ( (line = in.readLine()) != null) {
                if (line.indexOf("name: ") == 0) { lookupdNames.add(line.substring(6)); }
            }

            return lookupdNames;
        }
        catch (java.io.IOException e) {
            TreeSet errorNames = new TreeSet();
            // A failure to launch or read gives a set holding only "io error", which becomes the
            // menu's single item.
            errorNames.add("io error");
            return errorNames;
        }
    }

}
