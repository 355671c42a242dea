// Stand-in for Bukkit (see README).
package org.bukkit.block;

public class Sign extends BlockState {

    final String[] lines = {"", "", "", ""};

    public String[] getLines() {
        return lines.clone();
    }

    /**
     * Takes effect without update(), unlike Bukkit.
     */
    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
