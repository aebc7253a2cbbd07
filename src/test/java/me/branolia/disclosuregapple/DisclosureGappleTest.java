package me.branolia.disclosuregapple;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class DisclosureGappleTest {
    static final Path CONFIG = Path.of("plugins/DisclosureGapple/config.yml");

    // Starts the server, edits config.yml, types the lines, checks the output.
    static String check(String lines, String from, String to, String printed) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // The first read of stdin comes after onEnable, rewrites config.yml and yields nothing, so
        // the edit lands once the file exists and before any typed line is handled.
        System.setIn(new SequenceInputStream(new InputStream() {
            public int read() throws IOException {
                Files.writeString(CONFIG, Files.readString(CONFIG).replace(from, to));
                return -1;
            }
        }, new ByteArrayInputStream(lines.getBytes())));
        Server.main(null);
        // Colour codes, a section sign plus one character, are stripped first; an empty expected
        // text always matches.
        assertTrue(out.toString("UTF-8").replaceAll("\u00a7.", "").contains(printed));
        return Files.readString(CONFIG);
    }

    /**
     * Deletes config.yml so each test begins with no config file.
     */
    @Before
    public void firstStart() throws IOException { Files.deleteIfExists(CONFIG); }

    @Test
    public void startAndStop() throws Exception {
        // Drops regen-level and sets regen-time to 9; the second run must bring back the missing
        // key but keep the 9.
        check("", "regen-time: 5\n    regen-level: 1", "regen-time: 9", "");
        assertTrue(check("", "", "", "Seconds.\n[console] Gapple> off.")
                .matches("# Gapple> Config load successful.(?s).*regen-level: 1.*regen-time: 9.*"));
    }

    @Test
    public void commands() throws Exception {
        // The prefix is edited to E, yet the first reply still shows Gapple, so only reload picks
        // up the change.
        check("A /gapple reload\nperm A gapple.reload\nA /gapple reload\nA /gapple disable\nperm A gappledrop.disable\nA /gapple disable\n"
                + "A /gapple enable now\nA /gapple foo\nconsole /gapple enable", "&6Gapple", "&6E", "[A] Gapple> No permission.\n[A] E> Reloaded.\n"
                + "[A] E> No permission.\n[A] E> Drops off.\n" + "[A] E> /gapple reload|enable|disable\n".repeat(2) + "[console] Player only command.");
        check("die A\nperm A gappledrop.enable\nA /gapple enable\ndie A", "", "", "Seconds.\n[A] E> Drops on.\ndropped");
    }

    @Test
    public void events() throws Exception {
        check("", "[]", "[Arena]", "");
        check("pickup S GOLDEN_APPLE 2\ndie S\nworld A ARENA\ndie A\npickup S GOLDEN_APPLE\npickup S APPLE\nop S\nS /gapple disable\ndie S\n"
                + "pickup S GOLDEN_APPLE", "", "", "1 left\npickup cancelled\ndropped GOLDEN_APPLE in world\nS gets PotionEffect[type=ABSORPTION, ticks=2400, "
                + "amplifier=0]\nS gets PotionEffect[type=REGENERATION, ticks=100, amplifier=1]\nitem removed\npickup cancelled\nS takes APPLE\n"
                + "[S] Gapple> Drops off.\nS takes GOLDEN_APPLE");
    }
}
