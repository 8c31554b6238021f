package app.data;

/**
 * The wave data of one chapter, an asset that ConfigLoader loads from data/chapter_wave%d.json. No code reads its
 * members yet.
 */
public class ConfigData {
}
