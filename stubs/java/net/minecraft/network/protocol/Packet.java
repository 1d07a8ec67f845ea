// Stand-in for Minecraft's Packet: a network packet for a listener of type T; nothing is sent.
package net.minecraft.network.protocol;

public interface Packet<T> {}
