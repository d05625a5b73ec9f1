// Stand-in for the server API; not part of the plug-in.
package org.bukkit.inventory;

// An empty slot holds null.
public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public String getTitle() {
        return title;
    }
}
