// Stand-in for GameProfile.
package com.mojang.authlib;

/**
 * Has no property map, unlike authlib's GameProfile.
 */
public record GameProfile(java.util.UUID id, String name) {
    public java.util.UUID getId() { return id; }
    public String getName() { return name; }
}
