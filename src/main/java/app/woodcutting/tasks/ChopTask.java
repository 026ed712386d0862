package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Chopping",
        priority = 25,
        register = true
)
public class ChopTask extends Task {
    private static final Logger logger = LoggerFactory.getLogger(ChopTask.class);
    @Inject
    public ChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    private final int[] logIds = {
            249,
            251,
            253,
            255
    };

    private final int[] toolIds = {
            199,
            201,
            203,
            205
    };

    @Override
    public boolean run() {
        if (config.fastTickChop()) {
            return false;
        }
        if (Bank.isOpen() || Inventory.isFull()) {
            return false;
        }

        if (plugin.isChoppingBlocked()) {
            return false;
        }

        if (config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() == 0) {
            final TileObject redwoodObject = TileObjects.getNearest(obj ->
                obj.hasAction(strings[constants[16]]));
            if (redwoodObject == null) {
                return false;
            }
            redwoodObject.interact(strings[constants[1]]);
            return true;
        }

        if (!config.tickChop() && Players.getLocal().isAnimating()) {
            return false;
        }

        final Predicate<String> treeActions = s -> s != null && (s.startsWith(strings[constants[0]]) || s.equals(strings[constants[14]]));

        TileObject tree = TileObjects.getNearest(obj ->
                obj.getName().startsWith(config.tree().getTreeName())
                        && obj.distanceTo(Players.getLocal()) <= 15
                        && obj.hasAction(treeActions));

        if (tree == null || Players.getLocal().distanceTo(plugin.getTreeArea().getCenter()) >= 9
                || !Reachable.isInteractable(tree)) {
            Movement.walkTo(plugin.getTreeArea());
            return true;
        }

        if (config.tickChop()) {
            if (!Inventory.contains(logIds) && Inventory.contains(toolIds)) {
                Log.info(strings[constants[3]]);
                Inventory.getFirst(toolIds).interact(strings[constants[5]]);
                return true;
            }
            if (!plugin.canTickChop()) {
                System.out.println(strings[constants[7]]);
                return false;
            }
            plugin.recordTickChop();
            tree.interact(treeActions);
            sleep(3);
            return true;
        } else {
            if (Movement.shouldWalk()) {
                tree.interact(treeActions);
                sleep(5);
                return true;
            }
        }

        return false;
    }


    // Encoded string table, decoded when the class loads
    private static String[] strings;

    private static int[] constants;

    private static void initConstants() {
        constants = new int[18];
        constants[0] = 4;
        constants[1] = 0;
        constants[2] = 249;
        constants[3] = 1;
        constants[4] = 251;
        constants[5] = 2;
        constants[6] = 253;
        constants[7] = 3;
        constants[8] = 255;
        constants[9] = 199;
        constants[10] = 201;
        constants[11] = 203;
        constants[12] = 205;
        constants[13] = 9;
        constants[14] = 5;
        constants[15] = 15;
        constants[16] = 6;
        constants[17] = 7;
    }

    private static void initStrings() {
        strings = new String[constants[17]];
        strings[constants[1]] = decodeXor("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[0]] = decodeXor("", "");
        strings[constants[14]] = decodeXor("", "");
        strings[constants[16]] = decryptCipher("", "");
    }

    static {
        initConstants();
        initStrings();

    }

    private static String decryptCipher(String paramString1, String paramString2) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("");

            // The key is the digest of the second argument
            byte[] arrayOfByte = paramString2.getBytes(StandardCharsets.UTF_8);
            arrayOfByte = localMessageDigest.digest(arrayOfByte);

            byte[] key = arrayOfByte;

            SecretKeySpec keySpec = new SecretKeySpec(key, "");

            Cipher ciper = Cipher.getInstance("");

            ciper.init(constants[5], keySpec);

            return new String(ciper.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String ciphertext, String string2) {
        StringBuilder result = new StringBuilder();
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        char[] charArray2 = string2.toCharArray();
        int n3 = constants[1];
        for (char c : ciphertext.toCharArray()) {
            result.append((char) (c ^ charArray2[n3 % charArray2.length]));

            n3++;
        }
        return String.valueOf(result);
    }

}
