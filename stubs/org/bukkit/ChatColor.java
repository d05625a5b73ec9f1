// Stand-in for the server API; not part of the plug-in.
package org.bukkit;

// Each prints as the section sign and its code letter.
public enum ChatColor {
    AQUA('b'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
