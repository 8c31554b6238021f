package app.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The store items. Read from store.json or store_android.json.
 */
public class OrderInfo {

    /** A price in whole currency units. */
    public static class Price {
        int amount;

        public int getAmount() {
            return this.amount;
        }
    }

    /** A store item: key is the product key, id the store id (the card id for type 3). */
    public static class ItemDef implements Json.Serializable {
        public String key;
        public int id;
        public int type;
        public int subtype;
        public String priceText;
        public String titleKey;
        public String nameKey;
        public String nameText;
        public String iconName;
        public String productName;
        public String attachInfo;
        public String body;
        public int fixedPrice;
        public int category;
        public Price price = new Price();
        /** The item's open order id (PaymentManager), null when none; not in the table. */
        public String payReq;

        @Override
        public void write(Json json) {
            // read-only table
        }

        @Override
        public void read(Json json, JsonValue value) {
            this.key = value.getString("key");
            this.id = value.getInt("id", 0);
            this.type = value.getInt("type", 0);
            this.subtype = value.getInt("subtype", 0);
            this.priceText = value.getString("price_text", null);
            this.titleKey = value.getString("title_key", null);
            this.nameKey = value.getString("name_key", null);
            this.nameText = value.getString("name_text", null);
            this.iconName = value.getString("icon_name", null);
            this.productName = value.getString("product_name", null);
            this.attachInfo = value.getString("attach_info", null);
            this.body = value.getString("body", null);
            this.fixedPrice = value.getInt("fixed_price", 0);
            this.category = value.getInt("category", 0);
            this.price.amount = value.getInt("price", 0);
        }
    }

    Array<ItemDef> items = new Array<>();
    ObjectMap<String, ItemDef> byKey = new ObjectMap<>();
    IntMap<ItemDef> byId = new IntMap<>();

    public static OrderInfo parse(String contents, Json json, JsonReader reader) {
        OrderInfo table = new OrderInfo();
        for (JsonValue row : reader.parse(contents)) {
            ItemDef entry = json.readValue(ItemDef.class, row);
            table.items.add(entry);
            table.byKey.put(entry.key, entry);
            table.byId.put(entry.id, entry);
        }
        return table;
    }

    /**
     * All items in file order.
     */
    public Array<ItemDef> getItems() {
        return this.items;
    }

    /**
     * Returns null when no item has this product key.
     */
    public ItemDef getItem(String key) {
        return this.byKey.get(key);
    }

    /**
     * Returns null when no item has this id.
     */
    public ItemDef getItem(int id) {
        return this.byId.get(id);
    }
}
