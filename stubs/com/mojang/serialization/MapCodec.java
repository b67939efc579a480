// Stand-in for MapCodec.
package com.mojang.serialization;

public class MapCodec<A> {
    /**
     * Ignores value, unlike DataFixerUpper's unit codec, which decodes to it.
     */
    public static <A> MapCodec<A> unit(java.util.function.Supplier<A> value) { return new MapCodec<>(); }
}
