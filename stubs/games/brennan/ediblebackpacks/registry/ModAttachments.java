// Stand-in for Edible Backpacks' ModAttachments.
package games.brennan.ediblebackpacks.registry;

import games.brennan.ediblebackpacks.BackpackContents;
import java.util.function.Supplier;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class ModAttachments {
    private static final AttachmentType<BackpackContents> BACKPACK_TYPE = AttachmentType.builder(BackpackContents::new).build();
    public static final Supplier<AttachmentType<BackpackContents>> BACKPACK = () -> BACKPACK_TYPE;
}
