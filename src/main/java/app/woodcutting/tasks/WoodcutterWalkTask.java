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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDesc(name = "Walking to next tile", priority = 80)
public class WoodcutterWalkTask extends Task {

    // Action the nearest tree object must offer
    private static final String REQUIRED_ACTION = decrypt("dVWhzl7/IMi/4Xls75GrPA==", "KJErD");

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public WoodcutterWalkTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isFalse(config.fastTickChop())) {
            return isTrue(false);
        }

        if (plugin.isActive()) {
            return isTrue(false);
        }

        if (Inventory.isFull()) {
            return isTrue(false);
        }

        if (config.pickUpNest() && plugin.hasNearbyItem()) {
            return isTrue(false);
        }

        if (isFalse(Movement.isRunEnabled())) {
            return isTrue(false);
        }

        TileObject object = TileObjects.getNearest(obj ->
                isTrue(obj.getName().contains(config.tree().getName())) && isTrue(obj.hasAction(REQUIRED_ACTION)));

        if (isNull(object)) {
            return isTrue(false);
        }

        ChopArea chopArea = ChopArea.of(object);
        Player local = Players.getLocal();

        if (isNull(chopArea)) {
            return isTrue(false);
        }

        if (lessOrEqual(local.distanceTo(object), plugin.getChopDistance())) {
            plugin.useToolOnLogs();
        }

        if (isTrue(local.isMoving())) {
            return isTrue(false);
        }

        WorldPoint walkPoint = findWalkTile(object, chopArea);
        if (isNull(walkPoint)) {
            return isTrue(false);
        }

        if (isTrue(walkPoint.equals(Players.getLocal().getWorldLocation()))) {
            return isTrue(false);
        }

        Movement.setDestination(walkPoint);
        sleep(1);
        return isTrue(true);
    }

    private WorldPoint findWalkTile(TileObject object, ChopArea chopArea) {
        WorldPoint currentPos = Players.getLocal().getWorldLocation();
        return Walker.nearestWalkableTile(object.getWorldLocation(), tile -> {
            if (isTrue(chopArea.getWorldArea().contains(tile)) && lessOrEqual(tile.distanceTo(currentPos), 1) && tile.distanceTo(currentPos) != 0) {
                return isTrue(true);
            }
            return isTrue(false);
        });
    }

    private static boolean isTrue(boolean v) { return v; }

    private static boolean isFalse(boolean v) { return !v; }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isNull(Object o) { return o == null; }

    // Decodes an obfuscated string constant
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
