// Stand-in of the host.
package noppes.npcs.util;

import com.google.gson.*;
import java.io.*;
import java.math.BigDecimal;
import java.nio.file.Files;
import net.minecraft.nbt.*;

// Plain JSON: object = compound, array = list, whole number = int, other number = double, string = string.
public class NBTJsonUtil {
    public static CompoundTag LoadFile(File file) throws IOException { return (CompoundTag) toTag(JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject()); }
    public static void SaveFile(File file, CompoundTag tag) throws IOException { Files.writeString(file.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(toJson(tag))); }

    private static Tag toTag(JsonElement json) {
        if (json instanceof JsonObject object) {
            CompoundTag tag = new CompoundTag();
            object.entrySet().forEach(entry -> tag.m_128365_(entry.getKey(), toTag(entry.getValue())));
            return tag;
        }
        if (json instanceof JsonArray array) {
            ListTag list = new ListTag();
            array.forEach(element -> list.add(toTag(element)));
            return list;
        }
        if (!json.getAsJsonPrimitive().isNumber()) return new StringTag(json.getAsString());
        BigDecimal number = json.getAsBigDecimal();
        // Whole numbers within int range become int tags (NBT type 3) and all other numbers become
        // doubles (type 6). Byte, short, long or float values saved by SaveFile therefore come
        // back as a different type, unlike the mod's own format, which keeps each tag's type.
        return number.stripTrailingZeros().scale() <= 0 && number.abs().compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0 ? new NumericTag((byte) 3, number.intValue()) : new NumericTag((byte) 6, number.doubleValue());
    }

    private static JsonElement toJson(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            JsonObject json = new JsonObject();
            compound.m_128431_().forEach(key -> json.add(key, toJson(compound.m_128423_(key))));
            return json;
        }
        if (tag instanceof ListTag list) {
            JsonArray json = new JsonArray();
            list.forEach(element -> json.add(toJson(element)));
            return json;
        }
        return tag instanceof NumericTag numeric ? new JsonPrimitive(numeric.value()) : new JsonPrimitive(((StringTag) tag).m_7916_());
    }
}
