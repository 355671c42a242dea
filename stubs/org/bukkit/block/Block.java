// Stand-in for Bukkit (see README).
package org.bukkit.block;

public class Block {

    // null once broken
    BlockState state;

    public Block(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }

    public void breakNaturally() {
        // No drops here, unlike Bukkit.
        state = null;
    }
}
