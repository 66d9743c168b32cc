/*
 * Keeps the set of player UUIDs in godmode. It reads the set once from the data folder on
 * construction and rewrites the whole file after each enable or disable, so the damage listener's
 * checks touch memory only. An I/O failure in either direction is rethrown unchecked and is not
 * retried.
 */
package de.manager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ManagerGodMode {

    /**
     * UUIDs in godmode, kept one a line in godmode.txt in the plugin's data folder, so godmode
     * outlasts a restart.
     */
    private final Set<UUID> godmodePlayers = new HashSet<>();
    private final File file;

    public ManagerGodMode(File dataFolder) {
        file = new File(dataFolder, "godmode.txt");
        try {
            if (file.exists()) {
                // Each line must be a UUID string, since a blank or malformed line makes
                // UUID.fromString throw and construction fail.
                Files.readAllLines(file.toPath()).forEach(line -> godmodePlayers.add(UUID.fromString(line)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isGodmode(UUID uuid) {
        return godmodePlayers.contains(uuid);
    }

    public void enableGodmode(UUID uuid) {
        godmodePlayers.add(uuid);
        // Saving runs even when the UUID was already present, so enabling twice rewrites the same
        // content.
        save();
    }

    public void disableGodmode(UUID uuid) {
        godmodePlayers.remove(uuid);
        save();
    }

    private void save() {
        // The constructor only reads, so the data folder may not exist until this first save
        // creates it.
        file.getParentFile().mkdirs();
        try {
            // The whole file is overwritten with the current set in HashSet order, and an empty
            // set leaves an empty file, which loads back as no one in godmode.
            Files.write(file.toPath(), godmodePlayers.stream().map(UUID::toString).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
