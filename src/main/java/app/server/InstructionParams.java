package app.server;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Maps one server instruction object onto fixed fields for the handlers, filled by libGDX Json
 * through read.
 */
public class InstructionParams implements Json.Serializable {

    public String str1;
    public String str2;
    public String str3;
    public int int1;
    public int int2;


    @Override
    public void write(Json json) {


    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        // libGDX getString without a default throws when the key is missing, so each instruction
        // needs all three paramStr fields; the two ints default to 0.
        str1 = jsonValue.getString("paramStr1");
        str2 = jsonValue.getString("paramStr2");
        str3 = jsonValue.getString("paramStr3");
        int1 = jsonValue.getInt("parami1", 0);
        int2 = jsonValue.getInt("parami2", 0);
    }
}
