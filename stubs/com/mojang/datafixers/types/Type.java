// Stand-in of the host.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
