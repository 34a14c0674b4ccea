// Stand-in of the host.
package noppes.npcs.util;

import com.google.gson.*;
import java.io.*;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.nbt.*;

public class NBTJsonUtil {
    public static CompoundTag LoadFile(File file) throws IOException {
        return (CompoundTag) toTag(JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public static void SaveFile(File file, CompoundTag tag) throws IOException {
        Files.writeString(file.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(toJson(tag)), StandardCharsets.UTF_8);
    }

    private static Tag toTag(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            json.getAsJsonObject().entrySet().forEach(entry -> tag.m_128365_(entry.getKey(), toTag(entry.getValue())));
            return tag;
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            json.getAsJsonArray().forEach(element -> list.add(toTag(element)));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (!primitive.isNumber()) return new StringTag(primitive.getAsString());
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return new NumericTag((byte) 3, number.intValueExact());
        } catch (ArithmeticException exception) {
            return new NumericTag((byte) 6, number.doubleValue());
        }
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
