/*
 * Reads the current user's Finder preference plist and returns its toolbar-view-style value as a
 * string, or "1" when the key is absent.
 */
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSPropertyListSerialization;

import java.io.File;

public class FinderPlist {
	private final static boolean debug = false;

	public static String getFinderToolbarViewStyle()  {
		String userName = System.getProperty("user.name");
		File plistFile = new File("/Users/" + userName + "/Library/Preferences/com.apple.finder.plist");
		NSData data = new NSData(plistFile);

		NSDictionary root = (NSDictionary)(NSPropertyListSerialization.propertyListFromXMLData( data ));

		String toolbar_view_style;
		{
			Object tmp = root.objectForKey("toolbar-view-style");
			// A value that is not a String is turned into text with toString, so any stored type
			// comes back in its printed form.
			toolbar_view_style = tmp == null ? null : (tmp.getClass() == String.class ? (String) tmp : tmp.toString());
		}

		if (toolbar_view_style == null) {
			// default when the key is not set
			toolbar_view_style = "1";
		}

		return toolbar_view_style;
	}
}
