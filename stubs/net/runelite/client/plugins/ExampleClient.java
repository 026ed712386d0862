// Stand-in for the game client's part, as an example: builds the injector as the client would, applies
// settings given as key=value arguments, lays a small world, starts the plugin, runs some game ticks
// printing each tick's current task and what was done, writes the overlay's frame to target/overlay.png,
// and shuts the plugin down.
package net.runelite.client.plugins;

import app.woodcutting.tasks.TreeType;

import com.google.inject.Guice;

import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Settings, trees and inventory are all laid before the injector is built, and main calls start,
 * then the ticks, then stop, reading the overlay only after the last tick.
 */
public class ExampleClient {

    public final Client client = new Client(new WorldPoint(3200, 3200, 0));
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquireWoodcutterPlugin plugin = new SquireWoodcutterPlugin();

    public ExampleClient(String... settings) {
        for (String setting : settings) {
            String[] keyValue = setting.split("=", 2);
            configManager.setConfiguration(keyValue[0], keyValue[1]);
        }
        // The player among a few trees of the set type, with some logs and a knife
        TreeType tree = configManager.getConfig(SquireWoodcutterConfig.class).tree();
        int[][] offsets = {{1, 0}, {3, 3}, {-4, 2}};
        for (int i = 0; i < offsets.length; i++) {
            WorldPoint tile = new WorldPoint(3200 + offsets[i][0], 3200 + offsets[i][1], 0);
            client.getTileObjects().add(new TileObject(9036 + i, tree.getName(), tile, "Chop down"));
        }
        for (int i = 0; i < 3; i++) {
            client.getInventory().add(new Item(tree == TreeType.TEAK ? 6333 : 1521, tree.getTreeName() + " logs"));
        }
        client.getInventory().add(new Item(946, "Knife"));

        Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.requestStaticInjection(Static.class);
        }).createChildInjector(binder -> binder.bind(SquireWoodcutterPlugin.class).toInstance(plugin), plugin);
    }

    public void start() throws Exception {
        ((Plugin) plugin).startUp();
    }

    public void stop() throws Exception {
        ((Plugin) plugin).shutDown();
    }

    // The world moves, then the tick is posted to the plugin's subscribers
    public void tick() throws Exception {
        client.tick();
        GameTick event = new GameTick();
        // Unlike RuneLite's event bus, which also reaches private subscribers, this finds only the
        // public @Subscribe methods of the plugin, and the plugin is never registered.
        for (Method method : plugin.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0] == GameTick.class) {
                method.invoke(plugin, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ExampleClient game = new ExampleClient(args);
        game.start();
        for (int tick = 1; tick <= 16; tick++) {
            game.tick();
            System.out.printf("tick %2d  %-20s %s%n", tick, game.plugin.getManager().getCurrentTask(), game.client.getDone());
            game.client.getDone().clear();
        }
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
        Dimension size = game.overlayManager.getOverlays().get(0).render(image.createGraphics());
        if (size == null) {
            System.out.println("overlay: nothing drawn, the paint is disabled");
        } else {
            File file = new File("target/overlay.png");
            file.getParentFile().mkdirs();
            ImageIO.write(image.getSubimage(0, 0, size.width, size.height), "png", file);
            System.out.println("overlay: " + size.width + "x" + size.height + " written to " + file);
        }
        game.stop();
        System.out.println("stopped; overlays left: " + game.overlayManager.getOverlays().size());
    }
}
