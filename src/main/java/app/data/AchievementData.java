/*
 * Builds the card table from two JSON arrays, in a fixed order: the card rows are read first and
 * keyed by id, then each level row is read and attached to the card whose id it carries. Every
 * card keeps its level rows twice, once as an ordered list and once as a map by level. getRef
 * picks the row for the card's current level from that map, and getHealth and getAttack read their
 * values through it.
 */
package app.data;

import app.util.SecureInt;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The cards (pets), read from pet.json and their levels from pet_level.json.
 */
public class AchievementData {

    /** A card (pet) of pet.json. */
    public static class CardData implements Json.Serializable {
        public int id;
        public int type;
        public int kind;
        public int category;
        public int rarity;
        public String nameKey;
        public int baseValue;
        public float multiplier;
        public boolean boosted;
        public String attackSound;
        public String castSound;
        public String[] sounds;
        public int[] poolValues;
        public int[] poolWeights;
        public int motion;
        public Array<String> names;
        /** The player's level of this card; ProfileManager binds it from the save. */
        public SecureInt level = new SecureInt();
        public SecureInt count = new SecureInt();
        /** The level rows of pet_level.json for this card, in file order. */
        public Array<CardRef> refs = new Array<>();
        /** The same rows keyed by their level. */
        public IntMap<CardRef> levels = new IntMap<>();
        /**
         * Package-private, read from "collectable" (false when absent) and exposed only through
         * isCollectable.
         */
        boolean collectable;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.id = value.getInt("id");
            this.type = value.getInt("type", 0);
            this.kind = value.getInt("kind", 0);
            this.category = value.getInt("category", 0);
            this.rarity = value.getInt("rarity", 0);
            this.nameKey = value.getString("name_key", null);
            this.baseValue = value.getInt("base_value", 0);
            this.multiplier = value.getFloat("multiplier", 0f);
            this.boosted = value.getBoolean("boosted", false);
            this.attackSound = value.getString("attack_sound", null);
            this.castSound = value.getString("cast_sound", null);
            // Json.readValue returns null for an absent key, so sounds, pool_values, pool_weights
            // and names stay null when a row omits them, and callers must check before indexing.
            this.sounds = json.readValue("sounds", String[].class, value);
            this.poolValues = json.readValue("pool_values", int[].class, value);
            this.poolWeights = json.readValue("pool_weights", int[].class, value);
            this.motion = value.getInt("motion", 0);
            this.names = json.readValue("names", Array.class, String.class, value);
            this.collectable = value.getBoolean("collectable", false);
        }

        public boolean isActive() {
            // Active only when the level is positive; at level 0 or below the card counts as
            // inactive.
            return this.level.getValue() > 0;
        }

        public boolean isCollectable() {
            return this.collectable;
        }

        /**
         * The level row for the card's current level; null when there is none (a card at level 0).
         */
        public CardRef getRef() {
            // IntMap.get gives null for any level without a row. For example, a card whose rows
            // cover levels 1 to 5 gets null at level 0 and at level 6.
            return this.levels.get(this.level.getValue());
        }

        public int getHealth() {
            // getRef's result is not checked here, so the card's current level must have a row; at
            // level 0 this throws a NullPointerException, and getAttack behaves the same way.
            return getRef().health;
        }

        public int getAttack() {
            return getRef().attack;
        }
    }

    /** One level of a card, a row of pet_level.json; id is the card's id. */
    public static class CardRef implements Json.Serializable {
        public int id;
        public int level;
        public int price;
        public int assetId;
        public int attack;
        public float attackInterval;
        public int health;
        public float speed;
        public int power;
        public float range;
        public float defense;
        public float moveSpeed;
        public int frameDelay;
        public int slot;
        public int prestige;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            // "id" has no default, so a level row without it fails to read.
            this.id = value.getInt("id");
            this.level = value.getInt("level", 0);
            this.price = value.getInt("price", 0);
            this.assetId = value.getInt("asset_id", 0);
            this.attack = value.getInt("attack", 0);
            this.attackInterval = value.getFloat("attack_interval", 0f);
            this.health = value.getInt("health", 0);
            this.speed = value.getFloat("speed", 0f);
            this.power = value.getInt("power", 0);
            this.range = value.getFloat("range", 0f);
            this.defense = value.getFloat("defense", 0f);
            this.moveSpeed = value.getFloat("move_speed", 0f);
            this.frameDelay = value.getInt("frame_delay", 0);
            this.slot = value.getInt("slot", 0);
            this.prestige = value.getInt("prestige", 0);
        }
    }

    IntMap<CardData> entries = new IntMap<>();

    /**
     * The card loop must run first, because the level loop looks up the cards it has already
     * stored.
     */
    public static AchievementData parse(String contents, String levelContents, Json json, JsonReader reader) {
        AchievementData table = new AchievementData();
        for (JsonValue row : reader.parse(contents)) {
            CardData card = json.readValue(CardData.class, row);
            // With a duplicate card id, the later row replaces the earlier one, and all level rows
            // for that id attach to the surviving card.
            table.entries.put(card.id, card);
        }
        // Each level row goes to the card its id names, which must be in pet.json.
        for (JsonValue row : reader.parse(levelContents)) {
            CardRef ref = json.readValue(CardRef.class, row);
            CardData card = table.entries.get(ref.id);
            card.refs.add(ref);
            // A repeated level for one card is added to refs twice, but the later row wins in
            // levels, so the two views can disagree.
            card.levels.put(ref.level, ref);
        }
        return table;
    }

    /**
     * Returns null when no card has this id.
     */
    public CardData get(int id) {
        return this.entries.get(id);
    }

    public IntMap<CardData> getEntries() {
        // This is the table's own map, not a copy, so any change made to it changes the table.
        return this.entries;
    }
}
