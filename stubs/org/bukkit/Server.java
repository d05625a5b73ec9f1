// Stand-in for the game server and its API; not part of the plug-in. A console that loads the plug-in
// of plugin.yml and takes the lines the README names.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private final Player player;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private PluginDescriptionFile description;
    private JavaPlugin plugin;

    public Server(PrintStream out, Set<String> permissions) {
        this.out = out;
        this.player = new Player(this, permissions);
    }

    // The arguments are the player's permissions.
    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out, new HashSet<String>(Arrays.asList(args)));
        server.load(new File("plugins"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                server.dispatch(line.trim());
            } catch (RuntimeException e) {
                server.print("An internal error occurred: " + e);
            }
        }
        server.plugin.onDisable();
    }

    public void load(File pluginsFolder) throws ReflectiveOperationException {
        description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
    }

    public void dispatch(String line) {
        String[] words = line.split(" +");
        Inventory shown = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
        if (words[0].equals("set")) {
            String[] item = (words[2] + ":0").split(":");
            shown.setItem(Integer.parseInt(words[1]), new ItemStack(Integer.parseInt(item[0]), 1, Short.parseShort(item[1])));
        } else if (words[0].equals("close")) {
            player.closeInventory();
        } else if (words[0].equals("show")) {
            ItemStack[] items = shown.getContents();
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] != null) {
                    short data = items[slot].getDurability();
                    print(shown.getTitle() + " slot " + slot + ": " + items[slot].getTypeId() + (data == 0 ? "" : ":" + data));
                }
            }
        } else if (!line.isEmpty()) {
            String label = words[0].replaceFirst("^/", "");
            Map<String, Object> command = description.getCommands().get(label.toLowerCase());
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            if (command == null) {
                print("Unknown command: " + label);
            } else if (!plugin.onCommand(line.startsWith("/") ? player : console, new Command(), label, args)) {
                print(String.valueOf(command.get("usage")));
            }
        }
    }

    // As the console shows a message: without colour codes.
    public void print(String message) {
        out.println(message.replaceAll("\u00A7.", ""));
    }

    /**
     * Bukkit has no such no-argument method; it looks players up by name or id.
     */
    public Player getPlayer() {
        return player;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * The holder is ignored here, unlike Bukkit, where it becomes the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }
}
