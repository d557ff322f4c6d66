// Stand-in for Forge's RegistryObject: a registry entry, filled when its registry takes it.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        return Objects.requireNonNull(value, "Registry object not present");
    }
}
