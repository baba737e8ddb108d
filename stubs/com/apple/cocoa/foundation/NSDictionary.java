// Replacement for Apple's Cocoa-Java com.apple.cocoa.foundation.NSDictionary: an immutable map.
package com.apple.cocoa.foundation;

import java.util.Map;

public class NSDictionary {
    private final Map map;

    NSDictionary(Map map) {
        this.map = map;
    }

    public Object objectForKey(Object key) {
        return map.get(key);
    }
}
