/*
 * Checks the three Finder-preference readers against a plist in
 * /Users/finderprefstest/Library/Preferences, which they must find through the user.name property,
 * since that is the only file set up. Before each test user.name is switched to that user and the
 * folders are made. Each test then copies the shipped plist from stubs or writes a minimal one
 * with chosen top-level entries. Afterwards user.name is put back, the user's folder is removed,
 * and /Users is removed too when setup created it.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// IconHeightComputer, FinderPlist and DefaultIconViewTextSize, reading a Finder plist of a user of the test's own
public class FinderPreferencesTest {
    private static final String USER = "finderprefstest";
    private final File users = new File("/Users");
    private final File plist = new File(users, USER + "/Library/Preferences/com.apple.finder.plist");
    private boolean usersExisted;
    private String userName;

    @Before
    public void useOwnUser() {
        userName = System.getProperty("user.name");
        System.setProperty("user.name", USER);
        // Remembered so that teardown removes /Users only when setup created it.
        usersExisted = users.exists();
        plist.getParentFile().mkdirs();
    }

    @After
    public void removePreferences() {
        System.setProperty("user.name", userName);
        delete(new File(users, USER));
        if (!usersExisted) {
            users.delete();
        }
    }

    /**
     * listFiles gives null for a plain or missing file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    private void installShippedPreferences() throws IOException {
        Files.copy(Paths.get("stubs/com.apple.finder.plist"), plist.toPath());
    }

    private void writePreferences(String entries) throws IOException {
        // Extra keys land at the top level, beside an empty icnv dictionary.
        Files.writeString(plist.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
                + "<key>StandardViewOptions</key><dict><key>icnv</key><dict/></dict>" + entries + "</dict></plist>");
    }

    @Test
    public void iconHeightsFollowTheFinderFile() throws IOException {
        installShippedPreferences();
        // two label lines at font size 13: rows of 55 pixels
        assertEquals("481", IconHeightComputer.roundDownToNearestIcon("500,13,16"));
        assertEquals("206", IconHeightComputer.compute("13,3,16"));
    }

    @Test
    public void toolbarViewStyleIsReadAsAString() throws IOException {
        installShippedPreferences();
        assertEquals("2", FinderPlist.getFinderToolbarViewStyle());
    }

    @Test
    public void defaultIconViewTextSizeIsTheFontSize() throws IOException {
        installShippedPreferences();
        assertEquals(13, DefaultIconViewTextSize.getDefaultIconViewTextSize());
    }

    @Test
    public void labelLinesChangeTheHeight() throws IOException {
        writePreferences("<key>MaximumLabelLines</key><integer>1</integer>");
        // At size 12, rows are 38, 68 and 53 pixels for one, three and the default label lines: 41
        // + 12 × 38 = 497, 41 + 6 × 68 = 449 and 41 + 8 × 53 = 465.
        assertEquals("497", IconHeightComputer.roundDownToNearestIcon("500,12,16"));
        writePreferences("<key>MaximumLabelLines</key><integer>3</integer>");
        assertEquals("449", IconHeightComputer.roundDownToNearestIcon("500,12,16"));
        writePreferences("");
        assertEquals("465", IconHeightComputer.roundDownToNearestIcon("500,12,16"));
    }

    @Test
    public void computeNeverGoesUnder120() throws IOException {
        writePreferences("");
        // One row gives 41 + 53 = 94, which is raised to 120, while two rows give 147.
        assertEquals("120", IconHeightComputer.compute("12,1,16"));
        assertEquals("147", IconHeightComputer.compute("12,2,16"));
    }

    @Test
    public void defaultsWhenKeysAreMissing() throws IOException {
        writePreferences("");
        assertEquals("1", FinderPlist.getFinderToolbarViewStyle());
        assertEquals(12, DefaultIconViewTextSize.getDefaultIconViewTextSize());
        // A missing plist gives the same default size as a plist without the key.
        plist.delete();
        assertEquals(12, DefaultIconViewTextSize.getDefaultIconViewTextSize());
    }
}
