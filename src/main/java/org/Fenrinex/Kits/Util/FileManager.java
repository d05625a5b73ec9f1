/*
 * Holds the plugin's YAML configuration in static fields shared by every caller, so one file's
 * contents are loaded at a time. The constructor has to run before any other call, because it
 * records the plugin whose data folder holds the file and then loads it. The getters wrap the
 * configuration and turn any exception into a fallback value: null, 0 or an empty list. set writes
 * a value and saves the file at once.
 */
package org.Fenrinex.Kits.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.Fenrinex.Kits.Kits;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Kits plugin;

    public static YamlConfiguration fileManager;

    public FileManager(Kits instance, String fileName) {
        plugin = instance;
        FileManager.saveFile(fileName);
        FileManager.loadFile(fileName);
    }

    // Saves data to the config.
    public static void saveFile(String fileName) {
        try {
            // Any failure here, such as an I/O error, is discarded without a message.
            fileManager.save(new File(plugin.getDataFolder(), fileName));
        } catch (Exception e) {
        }
    }

    // Loads data from config.
    public static void loadFile(String fileName) {
        // A missing or unreadable file yields an empty configuration rather than an exception, and
        // the new object replaces the one every getter reads.
        fileManager = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), fileName));
    }

    /**
     * With deep true, nested paths are returned as well, such as both kits and kits.name.
     */
    public static Set<String> getKeys(Boolean deep) {
        try {
            return fileManager.getKeys(deep);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Boolean getBoolean(String path) {
        try {
            return fileManager.getBoolean(path);
        } catch (Exception ex) {
            return null;
        }
    }

    public static int getInt(String path) {
        try {
            return fileManager.getInt(path);
        } catch (Exception ex) {
            return 0;
        }
    }

    public static String getString(String path) {
        try {
            return fileManager.getString(path);
        } catch (Exception ex) {
            return null;
        }
    }

    public static List<String> getStringList(String path) {
        try {
            return fileManager.getStringList(path);
        } catch (Exception ex) {
            return new ArrayList<String>();
        }
    }

    /**
     * Each change rewrites the whole named file from the shared configuration.
     */
    public static void set(String path, Object object, String fileName) {
        fileManager.set(path, object);
        FileManager.saveFile(fileName);
    }
}
