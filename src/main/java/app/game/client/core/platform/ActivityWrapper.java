package app.game.client.core.platform;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

/**
 * The app's string resources by name: on Android from the activity's resources, elsewhere from the same values file
 * the Android build compiles (the desktop runs in the assets folder, beside src/).
 */
public class ActivityWrapper {

    static final String STRINGS_FILE = "../src/main/res/values/strings.xml";

    public static String getString(String resName) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            Context context = (Context) Gdx.app;
            return context.getString(context.getResources().getIdentifier(resName, "string", context.getPackageName()));
        }
        for (XmlReader.Element string : new XmlReader().parse(Gdx.files.internal(STRINGS_FILE)).getChildrenByName("string")) {
            if (resName.equals(string.getAttribute("name"))) {
                return string.getText();
            }
        }
        return null;
    }
}
