/*
 * A 54-slot inventory, passed as the superclass size, that also keeps the grave position it was
 * made for.
 */
package com.EvnoZo.remains;

import net.minecraft.class_1277;
import net.minecraft.class_2338;

public class GraveInventory extends class_1277 {
    private final class_2338 pos;

    public GraveInventory(class_2338 pos) {
        super(54);
        this.pos = pos;
    }
    public class_2338 getPos() { return pos; }
}
