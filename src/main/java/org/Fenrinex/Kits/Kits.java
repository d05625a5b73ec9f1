/*
 * Handles the /kits and /kit commands of a Bukkit plugin whose kits are stored as lists of item
 * strings under the kits section of config.yml. On enable it registers an EventListener, writes
 * the default config if none exists, and builds a FileManager, which loads config.yml into the
 * static configuration that every Kit and FileManager call reads. /kits lists kit names or reloads
 * that file. /kit gives a kit's items to the player, opens a nine-slot inventory to create or edit
 * a kit, or deletes one. Edit and create also tag the player with editingKit and creatingKit
 * metadata flags, always set to opposite values.
 */
package org.Fenrinex.Kits;

import java.util.logging.Logger;

import org.Fenrinex.Kits.Listeners.EventListener;
import org.Fenrinex.Kits.Util.FileManager;
import org.Fenrinex.Kits.Util.Kit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Kits extends JavaPlugin {
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Kits plugin;

    @Override
    public void onDisable() {
        PluginDescriptionFile PDF = this.getDescription();
        logger.info(PDF.getName() + " disabled.");
    }

    @Override
    public void onEnable() {
        PluginDescriptionFile PDF = this.getDescription();
        logger.info(PDF.getName() + " version " + PDF.getVersion() + " enabled.");
        this.getServer().getPluginManager().registerEvents(new EventListener(this), this);
        // Writes the bundled config.yml only if the data folder lacks one; it runs before
        // FileManager is built so that the load below finds a file.
        saveDefaultConfig();
        // The instance is not kept; constructing it sets FileManager's static plugin and loads
        // config.yml, which every later static call depends on.
        new FileManager(this, "config.yml");
    }

    /**
     * Sends all kit names as one comma-separated line and cuts the last two characters. With kits
     * a and b the text ends in "a, b, " and loses the final ", ". With no kits it loses the two
     * leading spaces, leaving only the colour code.
     */
    public void showKits(CommandSender sender) {
        String kits = ChatColor.AQUA + "  ";
        sender.sendMessage(ChatColor.GREEN + "Kits:");
        for (String kit : Kit.getKits()) {
            kits += kit + ", ";
        }
        sender.sendMessage(kits.substring(0, kits.length() - 2));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (commandLabel.equalsIgnoreCase("kits")) {
            // Any /kits argument that is neither reload nor starts with r does nothing, and the
            // method still returns true.
            if (args.length == 0) {
                showKits(sender);
            }
            // Reloads config, if a user has the kits.reload
            // permission and types /kits reload (or any argument starting with "r").
            else if (args.length > 0 && (args[0].equalsIgnoreCase("reload") || args[0].startsWith("r"))) {
                if (sender.hasPermission("kits.reload")) {
                    try {
                        // Replaces the shared configuration with a fresh read of config.yml from
                        // the plugin's data folder.
                        FileManager.loadFile("config.yml");
                        sender.sendMessage(ChatColor.GREEN + "Kits reloaded.");

                    } catch (Exception e) {
                        sender.sendMessage(ChatColor.RED + "Kits could not be reloaded.");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "You do not have permission!");
                }
            }
        } else if (commandLabel.equalsIgnoreCase("kit")) {
            // Only players can use /kit; anyone else (i.e. the server console)
            // gets "false" returned.
            if (!(sender instanceof Player)) {
                // Returning false makes Bukkit send the command's usage text to the sender.
                return false;
            }
            Player player = (Player) sender;

            // This length check guards every later read of args[0].
            if (args.length == 0) {
                player.sendMessage(ChatColor.RED + "/kit <kitname|edit|create>");
            }
            // /kit edit <kitname>
            else if (args[0].equalsIgnoreCase("edit")) {
                if (player.hasPermission("kits.edit")) {
                    // args[1] is read only when a second argument exists, and it is matched
                    // against stored names ignoring case.
                    if (args.length != 1) {
                        boolean kitExists = false;
                        for (String kit : Kit.getKits()) {
                            if (args[1].equalsIgnoreCase(kit)) {
                                // Opens the kit under its stored name.
                                args[1] = kit;
                                kitExists = true;
                                break;
                            }
                        }
                        if (kitExists) {
                            // The inventory is opened first, then the player is flagged as editing
                            // and not creating.
                            Kit.edit(this, player, args[1]);
                            player.setMetadata("editingKit", new FixedMetadataValue(this, true));
                            player.setMetadata("creatingKit", new FixedMetadataValue(this, false));
                        } else {
                            player.sendMessage(ChatColor.RED + "Kit " + ChatColor.AQUA + args[1] + ChatColor.RED + " does not exist.");
                            showKits(player);
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "/kit edit <kitname>");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission!");
                }
            }
            // /kit create <kitname>
            else if (args[0].equalsIgnoreCase("create")) {
                if (player.hasPermission("kits.create")) {
                    if (args.length == 1) {
                        player.sendMessage(ChatColor.RED + "/kit create <kitname>");
                    } else {
                        // No check is made that the name is new; it becomes the title of an empty
                        // nine-slot inventory.
                        Kit.create(this, player, args[1]);
                        player.setMetadata("creatingKit", new FixedMetadataValue(this, true));
                        player.setMetadata("editingKit", new FixedMetadataValue(this, false));
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission!");
                }
            }
            // /kit remove <kitname>
            else if (args[0].equalsIgnoreCase("remove")) {
                if (player.hasPermission("kits.remove")) {
                    if (args.length == 1) {
                        player.sendMessage(ChatColor.RED + "/kit remove <kitname>");
                    } else {
                        // Setting a path to null removes it from the YAML configuration, and set
                        // saves config.yml at once. The name is used exactly as typed, and the
                        // confirmation is sent whether or not such a kit existed.
                        FileManager.set("kits." + args[1], null, "config.yml");
                        player.sendMessage(ChatColor.GREEN + "Kit " + ChatColor.AQUA + args[1] + ChatColor.GREEN + " removed.");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permission!");
                }
            } else {
                // If the first argument does not match any of the subcommands,
                // the user should get the kit indicated by args[0].
                // E.g. /kit myKit
                // args[0] should equal "myKit"
                // Checked afterwards to determine whether or not the kit exists.
                boolean kitExists = false;
                // For all of the kits on the server...
                for (String kit : Kit.getKits()) {
                    // If the kit's name matches the
                    // argument in the command.
                    if (args[0].equalsIgnoreCase(kit)) {
                        // And the user has permission to access this kit
                        if (player.hasPermission("kits.get." + kit)) {
                            // Items go into slots 0 up to the kit size minus one, overwriting
                            // whatever the player held there. getItems re-reads and re-parses the
                            // list on each pass, so a kit of 3 entries is parsed 3 times.
                            for (int i = 0; i < Kit.kitSize(kit); i++) {
                                player.getInventory().setItem(i, Kit.getItems(kit).get(i));
                            }
                            kitExists = true;
                            player.sendMessage(ChatColor.GREEN + "Kit " + ChatColor.AQUA + kit + ChatColor.GREEN + " spawned.");
                        } else {
                            // kitExists stays false for a denied player, so the check below can
                            // also send its reply.
                            player.sendMessage(ChatColor.RED + "You do not have permission!");
                        }
                        // End loop.
                        break;
                    }
                }
                // The not-exists reply and the kit list go only to players holding kits.get.<name
                // in lowercase>. For example, /kit Tank with no kit named tank answers only if
                // kits.get.tank is granted; other players get no reply.
                if (!kitExists && player.hasPermission("kits.get." + args[0].toLowerCase())) {
                    player.sendMessage(ChatColor.RED + "Kit " + ChatColor.AQUA + args[0] + ChatColor.RED + " does not exist.");
                    showKits(player);
                }
            }
        }
        // Every path returns true except /kit sent by a non-player.
        return true;
    }
}
