/*
 * Reads the current user's Finder preference plist from their home folder and returns its
 * top-level FontSize as an int, using 12 whenever any step fails.
 */
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSPropertyListSerialization;

import java.io.File;

public class DefaultIconViewTextSize {
	public static int getDefaultIconViewTextSize()  {
		try {
			String userName = System.getProperty("user.name");
			File plistFile = new File("/Users/" + userName + "/Library/Preferences/com.apple.finder.plist");
			NSData data = new NSData(plistFile);

			NSDictionary root = (NSDictionary)(NSPropertyListSerialization.propertyListFromXMLData( data ));
			NSDictionary standardViewOptions;
			{
				Object tmp = root.objectForKey("StandardViewOptions");
				// Either a missing entry or a value that is not exactly an NSDictionary leaves
				// this null, so the next lookup throws and the method returns 12.
				standardViewOptions = tmp == null ? null : (tmp.getClass() == NSDictionary.class ? (NSDictionary) tmp : null);
			}
			NSDictionary iconViewOptions;
			{
				Object tmp = standardViewOptions.objectForKey("icnv");
				iconViewOptions = tmp == null ? null : (tmp.getClass() == NSDictionary.class ? (NSDictionary) tmp : null);
			}

			// The font size is read from the top level of the plist
			Number fontSize = null;
			{
				Object tmp = root.objectForKey("FontSize");
				if (tmp != null) {
					if (tmp.getClass() == Number.class) {
						fontSize = (Number)tmp;
					} else {
						try {
							// A non-numeric string is caught here and leaves fontSize null.
							fontSize = new Integer(tmp.toString());
						} catch (NumberFormatException nfe) {
							// leave fontSize reset at null
						}
					}
				}
			}

			// If fontSize is still null, this call throws, and the catch below turns that into the
			// default of 12.
			return fontSize.intValue();
		}
		catch (Exception e) {
			return 12;
		}
	}
}
