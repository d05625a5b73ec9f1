package org.Fenrinex.Kits.Listeners;

import java.util.ArrayList;
import java.util.List;

import org.Fenrinex.Kits.Kits;
import org.Fenrinex.Kits.Util.FileManager;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

/**
 * Saves the inventory opened by /kit create or /kit edit as the kit named by its title when the
 * player closes it.
 */
public class EventListener implements Listener {
    public static Kits plugin;

    public EventListener(Kits instance) {
        plugin = instance;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = event.getPlayer();
        boolean creating = isSet(player, "creatingKit");
        if (!creating && !isSet(player, "editingKit")) {
            return;
        }
        // Entries in slot order, empty slots left out, in the form Kit.getItems reads.
        List<String> items = new ArrayList<String>();
        for (ItemStack item : event.getInventory().getContents()) {
            if (item != null) {
                items.add(item.getDurability() == 0 ? "" + item.getTypeId() : item.getTypeId() + ":" + item.getDurability());
            }
        }
        String kit = event.getInventory().getTitle();
        FileManager.set("kits." + kit, items, "config.yml");
        player.sendMessage(ChatColor.GREEN + "Kit " + ChatColor.AQUA + kit + ChatColor.GREEN + (creating ? " created." : " edited."));
        player.setMetadata("creatingKit", new FixedMetadataValue(plugin, false));
        player.setMetadata("editingKit", new FixedMetadataValue(plugin, false));
    }

    // False until the flag has been set.
    private boolean isSet(Player player, String flag) {
        List<MetadataValue> values = player.getMetadata(flag);
        return !values.isEmpty() && values.get(0).asBoolean();
    }
}
