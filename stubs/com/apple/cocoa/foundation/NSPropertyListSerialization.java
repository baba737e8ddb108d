// Replacement for Apple's Cocoa-Java com.apple.cocoa.foundation.NSPropertyListSerialization:
// the parsing is done by dd-plist, whose values are turned into what the Cocoa-Java bridge gives.
package com.apple.cocoa.foundation;

import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NSPropertyListSerialization {
    // Data that is no property list gives null
    public static Object propertyListFromXMLData(NSData data) {
        try {
            return toCocoa(PropertyListParser.parse(data.bytes()));
        } catch (Exception e) {
            return null;
        }
    }

    // Dictionaries become NSDictionary, integers Integer, the rest what dd-plist makes of them
    private static Object toCocoa(NSObject value) {
        if (value instanceof com.dd.plist.NSDictionary) {
            Map map = new HashMap();
            for (Iterator it = ((com.dd.plist.NSDictionary) value).entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                map.put(entry.getKey(), toCocoa((NSObject) entry.getValue()));
            }
            return new NSDictionary(map);
        }
        if (value instanceof NSNumber && ((NSNumber) value).isInteger()) {
            return Integer.valueOf(((NSNumber) value).intValue());
        }
        // Arrays become Object[] here, where Cocoa gives an NSArray.
        return value.toJavaObject();
    }
}
