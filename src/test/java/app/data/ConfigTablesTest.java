/*
 * Parses small JSON arrays with the Drop, Item and AchievementData parsers and checks keyed
 * lookups. It covers null for a missing key and pet level rows joined to their card.
 */
package app.data;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;

import org.junit.Test;

public class ConfigTablesTest {

    @Test
    public void firstTablesParseFromRootArraysAndAnswerLookups() {
        Json json = new Json();
        JsonReader reader = new JsonReader();
        // The second row gives only code, so its other fields keep their defaults; 1004 is absent
        // and looks up as null.
        Drop items = Drop.parse("[{code:1003,kind:2,amount:5,extra:1},{code:1011}]", json, reader);
        assertEquals(5L, items.get(1003).amount);
        assertEquals(2, items.get(1003).kind);
        assertEquals(1011, items.get(1011).code);
        assertNull(items.get(1004));

        Item orbs = Item.parse("[{id:1,texture_name:orb_fire},{id:2}]", json, reader);
        assertEquals("orb_fire", orbs.get(1).textureName);
        assertEquals(2, orbs.getEntries().size);

        // pet levels join their card; the current level picks the row
        AchievementData pets = AchievementData.parse("[{id:11,name_key:pet_11}]",
                "[{id:11,level:1,health:30},{id:11,level:2,health:45}]", json, reader);
        AchievementData.CardData pet = pets.get(11);
        assertFalse(pet.isActive());
        assertNull(pet.getRef());
        // Setting level to 2 selects the level-2 row, so health reads 45 rather than the level-1
        // value of 30.
        pet.level.setValue(2);
        assertEquals(45, pet.getHealth());
        assertEquals(2, pet.refs.size);
    }
}
