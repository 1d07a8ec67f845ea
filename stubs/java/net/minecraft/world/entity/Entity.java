// Stand-in for Minecraft's Entity: something in a level with a position and a look direction.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public Vec3 getEyePosition() { return position.add(new Vec3(0, 1.62, 0)); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    /** Pitch in degrees: 0 looks south (+z), 90 straight down. */
    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        return new Vec3(0, -Math.sin(pitch), Math.cos(pitch));
    }
}
