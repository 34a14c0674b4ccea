// Stand-in of the host.
package noppes.npcs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.RegistryObject;

public class CustomTabs {
    public static final RegistryObject<CreativeModeTab> CNPCS = new RegistryObject<>(new ResourceLocation("customnpcs", "cnpcs"), new CreativeModeTab());
}
