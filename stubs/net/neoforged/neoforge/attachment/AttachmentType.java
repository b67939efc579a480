// Stand-in for AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) { return new Builder<>(new AttachmentType<>(defaultValueSupplier)); }
    public T create() { return defaultValue.get(); }
    public boolean copyOnDeath() { return copyOnDeath; }

    public static class Builder<T> {
        private final AttachmentType<T> type;

        private Builder(AttachmentType<T> type) { this.type = type; }
        public Builder<T> copyOnDeath() { type.copyOnDeath = true; return this; }
        public AttachmentType<T> build() { return type; }
    }
}
