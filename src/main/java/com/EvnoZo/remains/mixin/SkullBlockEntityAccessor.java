/*
 * Gives write access to field_12087 of class_2631, so PlayerEntityMixin can set a placed block's
 * owner profile.
 */
package com.EvnoZo.remains.mixin;

import net.minecraft.class_2631;
import net.minecraft.class_9296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2631.class)
public interface SkullBlockEntityAccessor {
    @Accessor("field_12087")
    void setOwner(class_9296 owner);
}
