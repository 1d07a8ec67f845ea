// Stand-in for Jade's IPluginConfig: the player's settings for plug-ins.
package snownee.jade.api.config;

public interface IPluginConfig {
}
