// Stand-in for Entity, with NeoForge's attachments.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    public boolean hasImpulse;
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float getBbHeight() { return type.getHeight(); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    /**
     * Only the block at the feet is tested; Minecraft checks fluid across the whole box.
     */
    public boolean isInWater() { return feetIn(Blocks.WATER); }
    public boolean isInLava() { return feetIn(Blocks.LAVA); }

    private boolean feetIn(Block block) {
        return level.getBlockState(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))).is(block);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.create()); }
    public <T> T getData(java.util.function.Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    public <T> void setData(AttachmentType<T> type, T data) { attachments.put(type, data); }

    public void copyAttachmentsFrom(Entity other, boolean isDeath) {
        other.attachments.forEach((t, value) -> {
            // Shares the same value object; NeoForge copies serializable attachments through their
            // copy handler instead.
            if (!isDeath || t.copyOnDeath()) attachments.put(t, value);
        });
    }
}
