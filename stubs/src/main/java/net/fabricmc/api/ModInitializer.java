// Stand-in for Fabric Loader's ModInitializer: the `main` entrypoint, called when the server starts.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
