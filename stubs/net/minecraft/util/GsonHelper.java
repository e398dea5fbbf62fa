// Stand-in for Minecraft's JSON helper.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static String m_13906_(JsonObject json, String name) {
        if (!json.has(name)) {
            throw new JsonSyntaxException("Missing string " + name);
        }
        return json.get(name).getAsString();
    }
}
