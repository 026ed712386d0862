/*
 * Draws a bottom-left stats panel for the woodcutting plugin. On each render, unless the plugin
 * reports painting disabled, it adds a title and label/value rows: time since the plugin's start
 * instant, a fixed value, the task manager's current task, nests found, nests per hour and stumps
 * cut. It then sizes the panel and hands drawing to OverlayPanel. Labels come from a static string
 * table filled once at class load and indexed through a static int table. perHourRate scales a
 * count to an hourly figure from the same start instant.
 */
package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel
{
    private final SquireWoodcutterPlugin plugin;
    private final TaskManager taskManager;
    private final SquireWoodcutterConfig config;

	@Inject
    private WCGInfoBox(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
        // The task manager is fetched once here, so the panel keeps whichever manager the plugin
        // held at construction.
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }
    public long perHourRate(int value)
    {
        // Elapsed time is measured from the plugin's start instant, the same reference render uses
        // for the timer row.
        Duration timeSinceStart = Duration.between(plugin.getStarted(), Instant.now());
        if (timeSinceStart.isZero())
            return 0;

        // Scales the count by one hour in milliseconds over elapsed milliseconds; for example 12
        // nests after 1,800,000 ms gives 12 * 3,600,000 / 1,800,000 = 24.
        return (int) ((double) value * Duration.ofHours(1).toMillis() / timeSinceStart.toMillis());
    }

    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null draws nothing this frame and adds no rows.
        if (plugin.isPaintDisabled())
            return null;

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        // The same value is used for all four border insets.
        panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(stringConstants[intConstants[1]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[intConstants[2]])
                .right(Time.format(duration))
                .build());
        // The right-hand text here is a fixed table entry, not a live value.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[intConstants[3]])
                .right(stringConstants[intConstants[4]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[intConstants[5]])
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[intConstants[6]])
                .right(String.valueOf(SquireWoodcutterPlugin.nestsFound))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[intConstants[7]])
                .right(String.valueOf(perHourRate(SquireWoodcutterPlugin.nestsFound)))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[intConstants[8]])
                .right(String.valueOf(SquireWoodcutterPlugin.stumpsCut))
                .build());

        int width = intConstants[9];
        // The preferred width is the sum of two table entries and the height is a third.
        panelComponent.setPreferredSize(new Dimension(width + intConstants[10], intConstants[1]));
        return super.render(graphics);
    }

    private static void initIntConstants() {
        // All twelve slots are assigned below before initStringConstants runs.
        intConstants = new int[12];
        intConstants[0] = 0x86 ^ 0x8c;
        intConstants[1] = (0x51 ^ 0x27 ^ (0x23 ^ 0x14)) & (0x18 ^ 0x74 ^ (0x23 ^ 0xe) ^ -" ".length());
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 154 + 15 - 162 + 155 ^ 104 + 35 - 109 + 136;
        intConstants[6] = 0xf5 ^ 0x84 ^ (0xc8 ^ 0xbc);
        intConstants[7] = 0xee ^ 0xa3 ^ (0xc2 ^ 0x89);
        intConstants[8] = 0x2c ^ 0x2b;
        intConstants[9] = ~0x283d & 0x293f;
        intConstants[10] = 0x64 ^ 0x70;
        intConstants[11] = 0x2f ^ 0x27;
    }

    private static void initStringConstants() {
        // The array length comes from the last int entry, which decryptDes also uses as its key
        // length.
        stringConstants = new String[intConstants[11]];
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
        stringConstants[intConstants[3]] = decryptCipher("", "");
        stringConstants[intConstants[4]] = xorDecode("", "");
        stringConstants[intConstants[5]] = decryptCipher("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
        stringConstants[intConstants[7]] = decryptDes("", "");
        stringConstants[intConstants[8]] = decryptCipher("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] stringChar = string2.toCharArray();
        // n walks the key and i walks the decoded text; both start from the same table entry.
        int n = intConstants[1];

        char[] arrc = string.toCharArray();
        int j = arrc.length;
        int i = intConstants[1];
        while (isLessThan(i, j)) {
            char currChar = arrc[i];
            // Each output character is the input character XORed with the key character at n
            // modulo the key length, so the key repeats over longer input.
            sb.append((char) (currChar ^ stringChar[n % stringChar.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (-" ".length() == " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Plain less-than test, used as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static String decryptDes(String string, String string2) {
        try {
            // The digest of the second argument is cut or zero-padded by Arrays.copyOf to
            // intConstants[11] bytes before it becomes the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Cipher.init receives intConstants[3] as its operation mode.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure prints the stack trace and yields null, so the matching table slot holds
            // null and that row's label is null.
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String string, String string2) {
        try {
            // Unlike decryptDes, the digest is used as the key at its full length, with no copyOf
            // step.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
