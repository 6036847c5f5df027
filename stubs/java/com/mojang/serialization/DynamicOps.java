package com.mojang.serialization;

// Stand-in for DataFixerUpper's DynamicOps: names the format a codec works in (here always NBT).
public interface DynamicOps<T> {
}
