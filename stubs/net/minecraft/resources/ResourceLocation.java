// Stand-in for Minecraft's namespaced id: its namespace and path.
package net.minecraft.resources;

public record ResourceLocation(String m_135827_, String m_135815_) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String id) {
        // Without a colon this throws; Minecraft's assumes the minecraft namespace.
        String[] parts = id.split(":", 2);
        return new ResourceLocation(parts[0], parts[1]);
    }

    @Override
    public String toString() {
        return this.m_135827_ + ":" + this.m_135815_;
    }
}
