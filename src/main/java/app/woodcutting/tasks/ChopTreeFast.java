package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Chopping (fast)", priority = 75, register = true)
public class ChopTreeFast extends Task {

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;
    private static String[] strings;

    // Strings are stored encrypted and decrypted once when the class loads.
    static {
        strings = new String[4];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptBlowfish("", "qWOrg");
    }

    @Inject
    public ChopTreeFast(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero((this.config.fastTickChop()) ? 1 : 0)) {
            return (0 & 1) != 0;
        }
        if (isZero((Bank.isOpen()) ? 1 : 0) && !isNonZero((Inventory.isFull()) ? 1 : 0)) {

            if (isNonZero((this.plugin.isActive()) ? 1 : 0)) {
                return (0 & 1) != 0;
            }

            if ((isGreater(Movement.getRunEnergy(), 4))) {

                if (isZero((Movement.isRunEnabled()) ? 1 : 0) && (isNull(Players.getLocal()) || isZero((Players.getLocal().getWorldLocation().isInArea(this.plugin.getDefaultArea())) ? 1 : 0))) {
                    return (0 & 1) != 0;
                }

                Player local = Players.getLocal();

                if (isNull(local)) {
                    return (0 & 1) != 0;
                }

                if (isNonZero((local.getWorldLocation().isInArea(this.plugin.getDefaultArea())) ? 1 : 0)) {
                    if (isZero((Movement.isRunEnabled()) ? 1 : 0)) {
                        Movement.toggleRun();

                    }
                }

                TileObject nearest = TileObjects.getNearest(x -> x.getName().contains(this.config.tree().getName()));

                if (isNull(nearest)) {
                    return (0 & 1) != 0;
                }

                if (isNull(ChopArea.fromTile(nearest))) {
                    Log.info(strings[0]);
                    return (0 & 1) != 0;
                }

                if (isAtLeast(this.plugin.getTicks(), 12) && isZero((this.config.bank()) ? 1 : 0) && (isAtMost(nearest.distanceTo(local), this.plugin.getTaskPriority()))) {

                    if (isZero((local.isMoving()) ? 1 : 0) && isNonZero((Inventory.contains(x -> x.getName().contains(this.config.tree().getName()))) ? 1 : 0)) {
                        Log.info(strings[1]);
                        nearest.interact(strings[2]);
                        return (1 & 1) != 0;
                    }
                }
                if ((isAtLeast(nearest.distanceTo(local), this.plugin.getTaskPriority()))) {
                    return (0 & 1) != 0;
                }

                if (isNonZero((this.plugin.isNotAnimating()) ? 1 : 0)) {
                    nearest.interact(strings[3]);
                    sleep(1);
                    return (1 & 1) != 0;
                }

                return (0 & 1) != 0;
            }
            return (0 & 1) != 0;
        }
        return (0 & 1) != 0;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance(new String()).digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(2, keySpec);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance(new String()).digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (-" ".length() == -" ".length()) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }
}
