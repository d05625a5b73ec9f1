/*
 * Reads kits from the shared configuration, where each kit is a string list at kits.<name> whose
 * entries are an item id or an id:data pair. Kit names are taken from the key paths, and entries
 * are parsed into ItemStacks of one item each. create and edit open a nine-slot inventory titled
 * with the kit name, edit filling it with the stored items.
 */
package org.Fenrinex.Kits.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Kit {

    public static ArrayList<String> getKits() {
        ArrayList<String> kits = new ArrayList<String>();
        for (String key : FileManager.getKeys(true)) {
            // Only keys exactly one level under kits qualify, so kits.warrior yields warrior while
            // kits itself and deeper paths are skipped.
            if (StringUtils.countMatches(key, ".") == 1 && key.startsWith("kits")) {
                kits.add(key.replace("kits.", ""));
            }
        }
        return kits;
    }

    public static List<String> getKit(String kit) {
        return FileManager.getStringList("kits." + kit);
    }

    public static ArrayList<ItemStack> getItems(String kit) {
        ArrayList<ItemStack> itemStack = new ArrayList<ItemStack>();
        for (String item : FileManager.getStringList("kits." + kit)) {
            ItemStack stack;
            if (item.contains(":")) {
                String[] parts = item.split(":");
                // For example, 35:14 gives one item of id 35 with data value 14; a non-numeric
                // part throws NumberFormatException up to the caller.
                stack = new ItemStack(Integer.parseInt(parts[0]), 1, (short) Integer.parseInt(parts[1]));
            } else {
                // A plain entry such as 276 is parsed whole as the item id.
                stack = new ItemStack(Integer.parseInt(item));
            }
            itemStack.add(stack);
        }
        return itemStack;
    }

    public static int kitSize(String kit) {
        return FileManager.getStringList("kits." + kit).size();
    }

    public static void create(Plugin plugin, Player player, String kitName) {
        // The inventory starts empty, and nothing here writes it to the configuration.
        Inventory inventory = plugin.getServer().createInventory(player, 9, kitName);
        player.openInventory(inventory);
    }

    public static void edit(Plugin plugin, Player player, String kitName) {
        Inventory inventory = plugin.getServer().createInventory(player, 9, kitName);
        // Fills slots from 0 in list order, re-reading the stored items on each pass.
        for (int i = 0; i < Kit.kitSize(kitName); i++) {
            inventory.setItem(i, Kit.getItems(kitName).get(i));
        }
        player.openInventory(inventory);
    }

}
