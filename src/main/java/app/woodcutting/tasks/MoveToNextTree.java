package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to next tree", priority = 100)
public class MoveToNextTree extends Task {

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    private static String[] strings;

    // Strings are stored encrypted and decrypted once when the class loads.
    static {
        strings = new String[1];
        strings[0] = decryptDes("", "");
    }

    @Inject
    public MoveToNextTree(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero((config.fastTickChop()) ? 1 : 0)) {
            return (0 & 1) != 0;
        }
        if (isNonZero((plugin.isActive()) ? 1 : 0)) {
            return (0 & 1) != 0;
        }
        Player local = Players.getLocal();
        if (isNull(local)) {
            return (0 & 1) != 0;
        }
        if (isZero((Movement.shouldWalk()) ? 1 : 0)) {
            return (0 & 1) != 0;
        }
        if ((isAtLeast(Movement.getRunEnergy(), 5)) && isZero((Movement.isRunEnabled()) ? 1 : 0)) {
            Movement.toggleRun();
            return (1 & 1) != 0;
        }
        if (isZero((plugin.getDefaultArea().contains(local)) ? 1 : 0)) {
            Movement.walkTo(plugin.getDefaultArea().getCenter(), (0 & 1) != 0);
            return (1 & 1) != 0;
        }

        TileObject nearest = TileObjects.getNearest(x -> x.getName().contains(this.config.tree().getName()));
        if (isNull(nearest)) {
            ChopArea firstTree = TreeTracker.getFirstTree();
            if (isNonNull(firstTree)) {
                Movement.setDestination(firstTree.getArea().getNearest());
                return (1 & 1) != 0;
            }
            return (0 & 1) != 0;
        }

        if (isZero((config.bank()) ? 1 : 0)) {
            if (isNonZero((Inventory.contains(6333)) ? 1 : 0)) {
                Inventory.dropAll(6333);
            }
        }
        if ((isAtLeast(nearest.distanceTo(local), plugin.getChopDistance()))) {
            nearest.interact(strings[0]);
            return (1 & 1) != 0;
        }
        return (0 & 1) != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNull(Object object) {
        return object != null;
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
}
