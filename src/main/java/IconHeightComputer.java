/*
 * Converts between a window height in pixels and a number of rows of Finder icons. It uses the
 * label font size, an extra per-row offset and the Finder's maximum label line count, which it
 * reads from the user's preference plist. Each row takes getBase plus textSizeInc plus the offset
 * minus 16 pixels, on top of a fixed 44 pixel margin. The string entry points parse
 * comma-separated integers and return the result as text.
 */
import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSPropertyListSerialization;

import java.io.File;
import java.math.BigDecimal;

public class IconHeightComputer {
    private final static boolean debug = false;

    // Base label height for one, two and three label lines
    private static final int LINE_HIGH_BASE_1 = 23+12;
    private static final int LINE_HIGH_BASE_2 = 23+12+12;
    private static final int LINE_HIGH_BASE_3 = 23+12+12+12;

    // Minimum height returned by compute
    private static final int SMALLEST_HEIGHT = 120;


    public static void main(String[] args) {
        System.out.println(roundDownToNearestIcon(args[0]));
    }


    // takes "height,fontsize,offset"
    // returns the appropriate height (rounded down to nearest icon size)
    public static String roundDownToNearestIcon(String dimensions) {
        // Input without two commas makes indexOf return -1, and then substring or parseInt throws.
        // For example, "200,12,0" with two label lines gives rows of 37 pixels and returns "189".
        int firstComma  = dimensions.indexOf(",");
        int secondComma = dimensions.indexOf(",", firstComma+1);

        return String.valueOf(
            roundDownToNearestIcon(
                Integer.parseInt(dimensions.substring(0, firstComma)),
                Integer.parseInt(dimensions.substring(firstComma+1, secondComma)),
                Integer.parseInt(dimensions.substring(secondComma+1))
            )
        );
    }

    // takes "fontsize,iconSizeMultiple,offset"
    // returns the height for that number of icon rows
    public static String compute(String dimensions) {
        // Parsing works the same as above. With two label lines, "12,3,0" gives 3 rows of 37 plus
        // 44, minus 3, so "152".
        int firstComma  = dimensions.indexOf(",");
        int secondComma = dimensions.indexOf(",", firstComma+1);

        return String.valueOf(
            compute(
                Integer.parseInt(dimensions.substring(0, firstComma)),
                Integer.parseInt(dimensions.substring(firstComma+1, secondComma)),
                Integer.parseInt(dimensions.substring(secondComma+1))
            )
        );
    }


    // Counts how many icon rows fit into the height (rounded down), then recomputes the height for them
    public static int roundDownToNearestIcon(int height, int fontsize, int offset) {
        int maximumLines = getMaxNumberOfFinderLabelLines();
        // The height minus the 44 pixel margin is divided by the row height and truncated. With
        // font 12, offset 0 and two lines, a height of 200 gives 156/37, which rounds down to 4
        // rows. A row height of zero makes the division throw ArithmeticException.
        return compute(
            fontsize,
            BigDecimal.valueOf( height - 45 + 1).divide(
                BigDecimal.valueOf( getBase(maximumLines) +
                                    textSizeInc(fontsize, maximumLines) +
                                    offset - 16
                ), BigDecimal.ROUND_DOWN).intValue(),
            offset
        );
    }


    // Uses the Finder's maximum number of label lines
    public static int compute(int labelTextsize, int iconSizeMultiple, int iconOffset) {
        return compute(getMaxNumberOfFinderLabelLines(), labelTextsize, iconSizeMultiple, iconOffset);
    }

    private static int compute(int maximumLines, int labelTextsize, int iconSizeMultiple, int iconOffset) {

        // Row height is the base for the line count, plus the font increment, plus the offset,
        // less 16; the trailing 45 - 1 adds a fixed 44 pixels.
        int result = iconSizeMultiple * ( getBase(maximumLines) +
                                          textSizeInc(labelTextsize, maximumLines) +
                                          iconOffset - 16
                                        ) + 45 - 1;


        // HACK: the real heights are fudged.
        if (result < SMALLEST_HEIGHT) {
            // The floor is tested before the 3 is subtracted, so any raw result below 120 returns
            // exactly 120, while a raw 121 returns 118.
            return SMALLEST_HEIGHT;
        }
        result -= 3;

        return result;
    }

    private static int getBase(int maximumLines) {
        if      (maximumLines==1) {
            return LINE_HIGH_BASE_1;
        }
        else if (maximumLines==2)
            return LINE_HIGH_BASE_2;
        else if (maximumLines==3)
            return LINE_HIGH_BASE_3;
        else {
            // Line counts other than 1, 2 or 3 add no base height.
            return 0;
        }
    }
    // Extra label height for the given font size and number of label lines
    private static int textSizeInc(int fontsize, int maximumLines) {
        // Fonts of 10 or less and fonts above 16 add nothing; for example, font 13 with two lines
        // adds 8.
        if (fontsize <= 10) { return 0;              }
        else if (fontsize==11) { return maximumLines;   }
        else if (fontsize==12) { return maximumLines*3; }
        else if (fontsize==13) { return maximumLines*4; }
        else if (fontsize==14) { return maximumLines*5; }
        else if (fontsize==15 || fontsize==16) { return maximumLines*6; }
        else { return 0; }
    }

    private static int getMaxNumberOfFinderLabelLines() {
        String userName = System.getProperty("user.name");
        File plistFile = new File("/Users/" + userName + "/Library/Preferences/com.apple.finder.plist");
        NSData data = new NSData(plistFile);

        NSDictionary root = (NSDictionary)(NSPropertyListSerialization.propertyListFromXMLData( data ));
        Number maximumLabelLines = null;
        // A missing MaximumLabelLines key, or a value whose text does not parse as an integer,
        // gives the default of two lines.
        Object tmp = root.objectForKey("MaximumLabelLines");
        if (tmp == null) {
            return 2;
        } else {
            tmp = tmp.getClass() == Number.class ? tmp : tmp.toString();
            if(!(tmp instanceof Number)) {
                try {
                    maximumLabelLines = new Integer(tmp.toString());
                } catch (NumberFormatException nfe) {
                    // leave maximumLabelLines reset at null
                }
            } else {
                maximumLabelLines = (Number)tmp;
            }
        }

        if (maximumLabelLines == null) { return 2; }

        return maximumLabelLines.intValue();
    }



}
