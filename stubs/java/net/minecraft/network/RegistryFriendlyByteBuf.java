// Stand-in for Minecraft's RegistryFriendlyByteBuf: the network buffer type named by stream codecs; nothing is sent.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {}
