/*
 * Holds one activity entry, a time plus a status and two int and two string parameters, filled by
 * read from JSON.
 */
package app.battle.state;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class ActivityRecord implements Json.Serializable {

  public long time;
  public int recordStatus, paramInt1, paramInt2;
  public String paramStr1, paramStr2;

  public void write(Json json) {

  }

  public void read(Json json, JsonValue jsonData) {
    recordStatus = jsonData.getInt("recordStatus", 0);
    // time has no default, so read throws when the JSON lacks it.
    this.time = jsonData.getLong("time");
    this.paramInt1 = jsonData.getInt("parami1", 0);
    this.paramInt2 = jsonData.getInt("parami2", 0);
    this.paramStr1 = jsonData.getString("paramStr1", "");
    this.paramStr2 = jsonData.getString("paramStr2", "");
  }
}
