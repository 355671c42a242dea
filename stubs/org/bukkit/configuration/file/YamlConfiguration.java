// Stand-in for Bukkit (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

    YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    // items are written with their class tag, and that tag alone is read back
    static Yaml yaml() {
        LoaderOptions loading = new LoaderOptions();
        loading.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
        DumperOptions dumping = new DumperOptions();
        Yaml yaml = new Yaml(new Constructor(loading), new Representer(dumping), dumping, loading);
        yaml.setBeanAccess(BeanAccess.FIELD);
        return yaml;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = null;
        if (file.exists()) {
            // Read or parse failures throw here; Bukkit's loadConfiguration logs them and returns
            // an empty configuration.
            try {
                map = yaml().load(Files.readString(file.toPath()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }

    @Override
    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Items are dumped with SnakeYAML class tags, not Bukkit's serialized '==' maps.
        Files.writeString(file.toPath(), yaml().dump(map));
    }
}
