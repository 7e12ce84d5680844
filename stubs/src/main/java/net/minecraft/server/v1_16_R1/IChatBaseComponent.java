// Stand-in for the Minecraft server (NMS): a chat text, parsed from its JSON with gson.
package net.minecraft.server.v1_16_R1;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
    final String text;

    IChatBaseComponent(String text) {
        this.text = text;
    }

    public static class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
        }
    }
}
