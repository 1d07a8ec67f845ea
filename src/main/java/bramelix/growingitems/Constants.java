/*
 * Holds the mod's id, display name and shared logger, and builds identifiers namespaced under the
 * mod id.
 */
package bramelix.growingitems;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "growingitems";
    public static final String MOD_NAME = "Growing Items";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
    public static Identifier id(String path) {return Identifier.fromNamespaceAndPath(MOD_ID, path);}
}
