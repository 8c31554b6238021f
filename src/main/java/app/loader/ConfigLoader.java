/*
 * Loads a chapter's wave data for libGDX's AssetManager and also registers the result in the
 * shared ProfileManager. The asynchronous step does nothing. loadSync reads the file as text,
 * decrypts it with ProfileManager's asset key, and parses it with the profile's Json and
 * JsonReader. It then stores the ConfigData in entriesById under the chapter id from
 * WaveLoadParams.
 */
package app.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ConfigData;
import app.util.Base64DesCodec;

/**
 * Loads a chapter's wave data (data/chapter_wave%d.json, encrypted like the other data files) as a ConfigData and
 * keeps it in ProfileManager.entriesById under the chapter id.
 */
public class ConfigLoader extends AsynchronousAssetLoader<ConfigData, ConfigLoader.WaveLoadParams> {

    public ConfigLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Left empty, so decoding and the write to the shared profile both happen in loadSync, on the
     * rendering thread.
     */
    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, WaveLoadParams parameter) {
    }

    @Override
    public ConfigData loadSync(AssetManager manager, String fileName, FileHandle file, WaveLoadParams parameter) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        ConfigData data = ConfigData.parse(Base64DesCodec.desDecryptHex(file.readString(), ProfileManager.getAssetKey()), profile.json, profile.jsonReader);
        // WaveLoadParams must be passed; with a null parameter this line throws.
        profile.entriesById.put(parameter.chapterId, data);
        return data;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, WaveLoadParams parameter) {
        // Null tells AssetManager this asset has no dependencies.
        return null;
    }

    public static class WaveLoadParams extends AssetLoaderParameters<ConfigData> {
        public int chapterId;
    }
}
