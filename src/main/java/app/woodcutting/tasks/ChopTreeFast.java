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
        if (!this.config.fastTickChop()) {
            return false;
        }
        if (!Bank.isOpen() && !Inventory.isFull()) {

            if (this.plugin.isActive()) {
                return false;
            }

            if (Movement.getRunEnergy() > 4) {

                if (!Movement.isRunEnabled() && (Players.getLocal() == null || !Players.getLocal().getWorldLocation().isInArea(this.plugin.getDefaultArea()))) {
                    return false;
                }

                Player local = Players.getLocal();

                if (local == null) {
                    return false;
                }

                if (local.getWorldLocation().isInArea(this.plugin.getDefaultArea())) {
                    if (!Movement.isRunEnabled()) {
                        Movement.toggleRun();

                    }
                }

                TileObject nearest = TileObjects.getNearest(x -> x.getName().contains(this.config.tree().getName()));

                if (nearest == null) {
                    return false;
                }

                if (ChopArea.fromTile(nearest) == null) {
                    Log.info(strings[0]);
                    return false;
                }

                if (this.plugin.getTicks() >= 12 && !this.config.bank() && nearest.distanceTo(local) <= this.plugin.getChopDistance()) {

                    if (!local.isMoving() && Inventory.contains(x -> x.getName().contains(this.config.tree().getName()))) {
                        Log.info(strings[1]);
                        nearest.interact(strings[2]);
                        return true;
                    }
                }
                if (nearest.distanceTo(local) >= this.plugin.getChopDistance()) {
                    return false;
                }

                if (this.plugin.isNotAnimating()) {
                    nearest.interact(strings[3]);
                    sleep(1);
                    return true;
                }

                return false;
            }
            return false;
        }
        return false;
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
