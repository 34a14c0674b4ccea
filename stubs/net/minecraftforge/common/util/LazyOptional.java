// Stand-in of the host.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private final NonNullSupplier<T> supplier;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    /**
     * The supplier runs on every resolve here; Forge's LazyOptional keeps the first result.
     */
    public Optional<T> resolve() { return Optional.ofNullable(supplier == null ? null : supplier.get()); }
}
